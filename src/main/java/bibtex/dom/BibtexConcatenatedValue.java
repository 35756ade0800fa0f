package bibtex.dom;

import java.io.PrintWriter;

/**
 * A String concatenation, i.e. "left # right".
 */
public class BibtexConcatenatedValue extends BibtexAbstractValue {

	/**
	 * Either operand may itself be a concatenation, so a chain such as a # b # c is held as nested
	 * values.
	 */
	private BibtexAbstractValue left;

	private BibtexAbstractValue right;

	/**
	 * Creates the concatenation of two values.
	 * 
	 * @param file
	 *            the file this value belongs to
	 * @param left
	 *            the first value
	 * @param right
	 *            the second value
	 */
	protected BibtexConcatenatedValue(BibtexFile file,
			BibtexAbstractValue left, BibtexAbstractValue right) {
		super(file);
		this.left = left;
		this.right = right;
	}

	/**
	 * Returns the first value of the concatenation.
	 */
	public BibtexAbstractValue getLeft() {
		return left;
	}

	/**
	 * Returns the second value of the concatenation.
	 */
	public BibtexAbstractValue getRight() {
		return right;
	}

	/**
	 * @param left
	 *            The left to set.
	 */
	public void setLeft(BibtexAbstractValue left) {
		this.left = left;
	}

	/**
	 * @param right
	 *            The right to set.
	 */
	public void setRight(BibtexAbstractValue right) {
		this.right = right;
	}

	/**
	 * @see bibtex.dom.BibtexNode#printBibtex(java.io.PrintWriter)
	 */
	public void printBibtex(PrintWriter writer) {
		// Writes left, then '#', then right, with no spaces around the '#'. A null operand throws
		// NullPointerException here, although the constructor and setters accept null.
		left.printBibtex(writer);
		writer.print('#');
		right.printBibtex(writer);
	}
}
