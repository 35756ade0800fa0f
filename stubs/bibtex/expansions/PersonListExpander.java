/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.expansions;

import java.util.Arrays;
import java.util.Map;

import bibtex.dom.BibtexAbstractValue;
import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexFile;
import bibtex.dom.BibtexPerson;
import bibtex.dom.BibtexPersonList;
import bibtex.dom.BibtexString;

/**
 * Turns the author and editor strings into lists of persons. Every entry of the file must be a
 * BibtexEntry, as after MacroReferenceExpander has removed the @string definitions.
 */
public final class PersonListExpander {
	private final boolean expandAuthors;

	private final boolean expandEditors;

	public PersonListExpander(boolean expandAuthors, boolean expandEditors) {
		this.expandAuthors = expandAuthors;
		this.expandEditors = expandEditors;
	}

	public void expand(BibtexFile file) {
		for (Object node : file.getEntries()) {
			Map<String, BibtexAbstractValue> fields = ((BibtexEntry) node).getFields();
			if (expandAuthors)
				expand(file, fields, "author");
			if (expandEditors)
				expand(file, fields, "editor");
		}
	}

	/**
	 * A field that is absent, or no string any more, is left as it is.
	 */
	private void expand(BibtexFile file, Map<String, BibtexAbstractValue> fields, String name) {
		if (!(fields.get(name) instanceof BibtexString))
			return;
		BibtexPersonList list = file.makePersonList();
		for (String person : ((BibtexString) fields.get(name)).getContent().trim().split("\\s+and\\s+"))
			list.add(person(file, person));
		fields.put(name, list);
	}

	/**
	 * Reads "First von Last", "von Last, First" or "von Last, Jr, First". The von part is the
	 * words that start in lower case, and the last word is always in the last name.
	 */
	private BibtexPerson person(BibtexFile file, String name) {
		if (name.equals("others"))
			return file.makePerson(null, null, null, null, true);
		String[] parts = name.split("\\s*,\\s*");
		String first = null, lineage = null;
		String[] words = parts[0].split("\\s+");
		if (parts.length == 1) {
			int f = 0;
			while (f < words.length - 1 && !Character.isLowerCase(words[f].charAt(0)))
				f++;
			first = join(words, 0, f);
			words = Arrays.copyOfRange(words, f, words.length);
		} else {
			first = parts[parts.length - 1];
			if (parts.length == 3)
				lineage = parts[1];
		}
		int v = 0;
		while (v < words.length - 1 && Character.isLowerCase(words[v].charAt(0)))
			v++;
		return file.makePerson(first, join(words, 0, v), join(words, v, words.length), lineage, false);
	}

	/**
	 * Joins words from to to with spaces; null when there are none.
	 */
	private static String join(String[] words, int from, int to) {
		return from == to ? null : String.join(" ", Arrays.copyOfRange(words, from, to));
	}
}
