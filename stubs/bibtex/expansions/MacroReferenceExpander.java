/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.expansions;

import java.util.HashMap;
import java.util.Map;

import bibtex.dom.BibtexAbstractValue;
import bibtex.dom.BibtexConcatenatedValue;
import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexFile;
import bibtex.dom.BibtexMacroDefinition;
import bibtex.dom.BibtexMacroReference;
import bibtex.dom.BibtexString;

/**
 * Replaces macro references in the fields by the values of the @string definitions before them,
 * and jan ... dec by the month names.
 */
public final class MacroReferenceExpander {
	private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	private final boolean expandStringMacros;

	private final boolean expandMonthAbbreviations;

	private final boolean joinConcatenations;

	private final boolean removeStringDefinitions;

	public MacroReferenceExpander(boolean expandStringMacros, boolean expandMonthAbbreviations,
			boolean joinConcatenations, boolean removeStringDefinitions) {
		this.expandStringMacros = expandStringMacros;
		this.expandMonthAbbreviations = expandMonthAbbreviations;
		this.joinConcatenations = joinConcatenations;
		this.removeStringDefinitions = removeStringDefinitions;
	}

	/**
	 * Throws for a reference to a macro that is neither defined before it nor a month.
	 */
	public void expand(BibtexFile file) throws ExpansionException {
		Map<String, BibtexAbstractValue> macros = new HashMap<String, BibtexAbstractValue>();
		for (Object node : file.getEntries().toArray()) {
			if (node instanceof BibtexMacroDefinition) {
				BibtexMacroDefinition definition = (BibtexMacroDefinition) node;
				macros.put(definition.getKey(), expand(file, definition.getValue(), macros));
				if (removeStringDefinitions)
					file.getEntries().remove(definition);
			} else {
				for (Map.Entry<String, BibtexAbstractValue> field : ((BibtexEntry) node).getFields().entrySet())
					field.setValue(expand(file, field.getValue(), macros));
			}
		}
	}

	private BibtexAbstractValue expand(BibtexFile file, BibtexAbstractValue value, Map<String, BibtexAbstractValue> macros)
			throws ExpansionException {
		if (value instanceof BibtexConcatenatedValue) {
			BibtexConcatenatedValue concatenation = (BibtexConcatenatedValue) value;
			BibtexAbstractValue left = expand(file, concatenation.getLeft(), macros);
			BibtexAbstractValue right = expand(file, concatenation.getRight(), macros);
			if (joinConcatenations && left instanceof BibtexString && right instanceof BibtexString)
				return file.makeString(((BibtexString) left).getContent() + ((BibtexString) right).getContent());
			concatenation.setLeft(left);
			concatenation.setRight(right);
			return concatenation;
		}
		if (!(value instanceof BibtexMacroReference))
			return value;
		String key = ((BibtexMacroReference) value).getKey();
		if (macros.containsKey(key))
			return expandStringMacros ? macros.get(key) : value;
		for (String month : MONTHS)
			if (month.substring(0, 3).toLowerCase().equals(key))
				return expandMonthAbbreviations ? file.makeString(month) : value;
		throw new ExpansionException("undefined macro " + key);
	}
}
