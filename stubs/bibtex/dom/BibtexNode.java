/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.io.PrintWriter;

/**
 * A part of a BibtexFile that prints itself back as BibTeX. The file is not kept: nothing asks a
 * node for it.
 */
public abstract class BibtexNode {
	protected BibtexNode(BibtexFile file) {
	}

	public abstract void printBibtex(PrintWriter writer);
}
