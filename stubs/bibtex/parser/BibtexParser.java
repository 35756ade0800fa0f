/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README).
 * The reading itself is handed to org.jbibtex. */
package bibtex.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.jbibtex.BibTeXDatabase;
import org.jbibtex.BibTeXEntry;
import org.jbibtex.BibTeXObject;
import org.jbibtex.BibTeXString;
import org.jbibtex.ConcateValue;
import org.jbibtex.Key;
import org.jbibtex.ReferenceValue;
import org.jbibtex.Token;
import org.jbibtex.Value;

import bibtex.dom.BibtexAbstractValue;
import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexFile;

/**
 * Reads BibTeX into a BibtexFile: entries, @string definitions, and values as strings, macro
 * references and concatenations. Macros and cross references are left to the expanders.
 */
public final class BibtexParser {
	private final boolean throwAllParseExceptions;

	public BibtexParser(boolean throwAllParseExceptions) {
		this.throwAllParseExceptions = throwAllParseExceptions;
	}

	/**
	 * A syntax error throws when throwAllParseExceptions is true; otherwise the entry that holds
	 * it is skipped and the others are added.
	 */
	public void parse(BibtexFile file, Reader reader) throws ParseException, IOException {
		org.jbibtex.BibTeXParser parser = null;
		BibTeXDatabase database;
		try {
			parser = new org.jbibtex.BibTeXParser() {
				public void checkStringResolution(Key key, BibTeXString string) {
				}

				public void checkCrossReferenceResolution(Key key, BibTeXEntry entry) {
				}
			};
			database = throwAllParseExceptions ? parser.parse(reader) : parser.parseFully(reader);
		} catch (org.jbibtex.ParseException e) {
			// At the end of the input no token is named: the error is after the last one read.
			Token at = e.currentToken != null ? e.currentToken.next : parser.token;
			String expected = "";
			for (int i = 0; e.expectedTokenSequences != null && i < e.expectedTokenSequences.length; i++)
				expected += (i > 0 ? " or " : "") + e.tokenImage[e.expectedTokenSequences[i][0]];
			throw new ParseException(at.beginLine, at.beginColumn, e.currentToken != null ? at.image : "end of input", expected);
		} catch (RuntimeException e) {
			// parseFully stops at an error that it can't skip, such as one in the last entry, and
			// keeps what it read before.
			if (throwAllParseExceptions)
				throw e;
			database = parser.getDatabase();
		}
		for (BibTeXObject object : database.getObjects()) {
			if (object instanceof BibTeXString) {
				BibTeXString string = (BibTeXString) object;
				file.getEntries().add(file.makeMacroDefinition(name(string.getKey()), value(file, string.getValue())));
			} else if (object instanceof BibTeXEntry) {
				BibTeXEntry entry = (BibTeXEntry) object;
				BibtexEntry node = file.makeEntry(name(entry.getType()), entry.getKey().getValue());
				for (Map.Entry<Key, Value> field : entry.getFields().entrySet())
					node.getFields().put(name(field.getKey()), value(file, field.getValue()));
				file.getEntries().add(node);
			}
		}
	}

	/**
	 * Types, field names and macro names are read in lower case, as BibTeX ignores their case.
	 */
	private static String name(Key key) {
		return key.getValue().toLowerCase();
	}

	private static BibtexAbstractValue value(BibtexFile file, Value value) {
		if (value instanceof ReferenceValue)
			return file.makeMacroReference(name(((ReferenceValue) value).getValue().toKey()));
		if (value instanceof ConcateValue) {
			ConcateValue concatenation = (ConcateValue) value;
			return file.makeConcatenatedValue(value(file, concatenation.getLeft()), value(file, concatenation.getRight()));
		}
		return file.makeString(value.toUserString());
	}
}
