/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.expansions;

import java.util.HashMap;
import java.util.Map;

import bibtex.dom.BibtexAbstractValue;
import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexFile;
import bibtex.dom.BibtexString;

/**
 * Gives an entry with crossref = KEY the fields that it lacks from entry KEY. Every entry of the
 * file must be a BibtexEntry.
 */
public final class CrossReferenceExpander {
	public void expand(BibtexFile file) throws ExpansionException {
		Map<String, BibtexEntry> entries = new HashMap<String, BibtexEntry>();
		for (Object node : file.getEntries())
			entries.putIfAbsent(((BibtexEntry) node).getEntryKey(), (BibtexEntry) node);
		for (Object node : file.getEntries()) {
			BibtexEntry entry = (BibtexEntry) node;
			BibtexAbstractValue crossref = entry.getFieldValue("crossref");
			if (!(crossref instanceof BibtexString))
				continue;
			String key = ((BibtexString) crossref).getContent();
			BibtexEntry parent = entries.get(key);
			if (parent == null)
				throw new ExpansionException("unknown crossref " + key);
			parent.getFields().forEach(entry.getFields()::putIfAbsent);
		}
	}
}
