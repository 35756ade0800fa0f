package bibtex.parser;

/**
 * The exception thrown when a parse error occurs.
 * 
 */
public final class ParseException extends Exception {

	/**
	 * Constructor
	 * 
	 * @param line
	 *            int
	 * @param column
	 *            int
	 * @param encountered
	 *            String
	 * @param expected
	 *            String
	 */
	ParseException(int line, int column, String encountered, String expected) {
		// The message has the form line:column: encountered '...', expected '...'., for example
		// 3:14: encountered '}', expected ','.
		super("" + line + ":" + column + ": encountered '" + encountered
				+ "', expected '" + expected + "'.");
	}
}
