/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.io.PrintWriter;

/**
 * An @string definition: its lower case name and its value.
 */
public final class BibtexMacroDefinition extends BibtexNode {
	private final String key;

	private final BibtexAbstractValue value;

	protected BibtexMacroDefinition(BibtexFile file, String key, BibtexAbstractValue value) {
		super(file);
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public BibtexAbstractValue getValue() {
		return value;
	}

	public void printBibtex(PrintWriter writer) {
		writer.print("@string{" + key + " = ");
		value.printBibtex(writer);
		writer.println('}');
	}
}
