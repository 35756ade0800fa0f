/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

/**
 * The value of a field or of an @string definition.
 */
public abstract class BibtexAbstractValue extends BibtexNode {
	protected BibtexAbstractValue(BibtexFile file) {
		super(file);
	}
}
