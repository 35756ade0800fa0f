/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.io.PrintWriter;

/**
 * A reference to an @string macro, or to a month such as jan, by its lower case name.
 */
public final class BibtexMacroReference extends BibtexAbstractValue {
	private final String key;

	protected BibtexMacroReference(BibtexFile file, String key) {
		super(file);
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void printBibtex(PrintWriter writer) {
		writer.print(key);
	}
}
