package bibtex.dom;

import java.io.PrintWriter;

/**
 * A single person name, split into first, von, last and suffix in a Bibtex
 * specific manner.
 */
public final class BibtexPerson extends BibtexNode {

	private String first;

	private String preLast;

	private String last;

	private String lineage;

	/**
	 * When true, printing emits only "others" and ignores every name part.
	 */
	private boolean isOthers;

	/**
	 * Creates a person name.
	 * 
	 * @param file
	 *            The file this person belongs to.
	 * @param first
	 *            The first/given/Vorname names. <code>null</code>
	 *            if no first name.
	 * @param preLast
	 *            The von names. <code>null</code> if no
	 *            von names.
	 * @param last
	 *            The aka family/Nachname names.
	 * @param lineage
	 *            The suffix/Zusatz/Juniorats (e.g. "Jr."). <code>null</code>
	 *            if no lineage names.
	 * @param isOthers
	 *            <code>true</code> if this person is "and others".
	 */
	protected BibtexPerson(BibtexFile file, String first, String preLast,
			String last, String lineage, boolean isOthers) {
		// Only last is always printed; first, preLast and lineage are left out when null.
		super(file);
		this.first = first;
		this.preLast = preLast;
		this.last = last;
		this.lineage = lineage;
		this.isOthers = isOthers;
	}

	/**
	 * Returns the first name(s).
	 */
	public String getFirst() {
		return first;
	}

	/**
	 * Returns whether this name was specified as a literal of "and others".
	 */
	public boolean isOthers() {
		return isOthers;
	}

	/**
	 * Returns the last name(s).
	 */
	public String getLast() {
		return last;
	}

	/**
	 * Returns the lineage names of this name.
	 */
	public String getLineage() {
		return lineage;
	}

	/**
	 * Returns the pre-last name(s) of this name.
	 */
	public String getPreLast() {
		return preLast;
	}

	/**
	 * @param first
	 *            The first to set.
	 */
	public void setFirst(String first) {
		this.first = first;
	}

	/**
	 * @param isAndOthers
	 *            The isAndOthers to set.
	 */
	public void setOthers(boolean isAndOthers) {
		this.isOthers = isAndOthers;
	}

	/**
	 * @param last
	 *            The last to set.
	 */
	public void setLast(String last) {
		this.last = last;
	}

	/**
	 * @param lineage
	 *            The lineage to set.
	 */
	public void setLineage(String lineage) {
		this.lineage = lineage;
	}

	/**
	 * @param preLast
	 *            The preLast to set.
	 */
	public void setPreLast(String preLast) {
		this.preLast = preLast;
	}

	/**
	 * @see bibtex.dom.BibtexNode#printBibtex(java.io.PrintWriter)
	 */
	public void printBibtex(PrintWriter writer) {
		// Prints in the order "von Last, Jr, First". For example, preLast "van", last "Beethoven",
		// lineage "Jr." and first "Ludwig" give "van Beethoven, Jr., Ludwig".
		if (isOthers) {
			writer.print("others");
		} else {
			// The von part is followed by a single space before the last name.
			if (preLast != null) {
				writer.print(preLast);
				writer.print(' ');
			}
			writer.print(last);
			// A comma follows the last name when lineage or first follows it, and one follows
			// lineage when first follows it too.
			if (lineage != null || first != null) {
				writer.print(", ");
			}
			if (lineage != null) {
				writer.print(lineage);
				if (first != null) {
					writer.print(", ");
				}
			}
			if (first != null) {
				writer.print(first);
			}
		}
	}
}
