/* Stand-in for the BibTeX library's class of this name, which no registry serves (see README). */
package bibtex.dom;

import java.io.PrintWriter;

/**
 * A plain string value, printed in braces.
 */
public final class BibtexString extends BibtexAbstractValue {
	private final String content;

	protected BibtexString(BibtexFile file, String content) {
		super(file);
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void printBibtex(PrintWriter writer) {
		writer.print('{');
		writer.print(content);
		writer.print('}');
	}
}
