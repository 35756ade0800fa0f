/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entry such as @article{key, ...}: its type, its key and its fields by lower case name, in
 * the order read.
 */
public final class BibtexEntry extends BibtexNode {
	private final String entryType;

	private final String entryKey;

	private final Map<String, BibtexAbstractValue> fields = new LinkedHashMap<String, BibtexAbstractValue>();

	protected BibtexEntry(BibtexFile file, String entryType, String entryKey) {
		super(file);
		this.entryType = entryType;
		this.entryKey = entryKey;
	}

	public String getEntryKey() {
		return entryKey;
	}

	/**
	 * The live map: the parser and the expanders set fields through it.
	 */
	public Map<String, BibtexAbstractValue> getFields() {
		return fields;
	}

	/**
	 * Returns null for a field the entry lacks.
	 */
	public BibtexAbstractValue getFieldValue(String name) {
		return fields.get(name);
	}

	public void printBibtex(PrintWriter writer) {
		writer.println('@' + entryType + '{' + entryKey + ',');
		for (Map.Entry<String, BibtexAbstractValue> field : fields.entrySet()) {
			writer.print("  " + field.getKey() + " = ");
			field.getValue().printBibtex(writer);
			writer.println(',');
		}
		writer.println('}');
	}
}
