/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries and @string definitions read from one or more files, and the factory of the nodes
 * they hold, whose constructors are protected.
 */
public final class BibtexFile {
	private final List<BibtexNode> entries = new ArrayList<BibtexNode>();

	/**
	 * The live list, in the order read: the parser adds to it and the expanders remove from it.
	 */
	public List<BibtexNode> getEntries() {
		return entries;
	}

	public BibtexEntry makeEntry(String entryType, String entryKey) {
		return new BibtexEntry(this, entryType, entryKey);
	}

	public BibtexMacroDefinition makeMacroDefinition(String key, BibtexAbstractValue value) {
		return new BibtexMacroDefinition(this, key, value);
	}

	public BibtexString makeString(String content) {
		return new BibtexString(this, content);
	}

	public BibtexMacroReference makeMacroReference(String key) {
		return new BibtexMacroReference(this, key);
	}

	public BibtexConcatenatedValue makeConcatenatedValue(BibtexAbstractValue left, BibtexAbstractValue right) {
		return new BibtexConcatenatedValue(this, left, right);
	}

	public BibtexPersonList makePersonList() {
		return new BibtexPersonList(this);
	}

	public BibtexPerson makePerson(String first, String preLast, String last, String lineage, boolean isOthers) {
		return new BibtexPerson(this, first, preLast, last, lineage, isOthers);
	}
}
