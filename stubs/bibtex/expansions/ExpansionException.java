/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.expansions;

/**
 * Thrown for a macro or a cross reference that names nothing.
 */
public final class ExpansionException extends Exception {
	ExpansionException(String message) {
		super(message);
	}
}
