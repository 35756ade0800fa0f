package bibtex.dom;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A Bibtex names list object containing a sequence of BibtexPerson objects.
 * 
 * @see bibtex.dom.BibtexFile
 */
public final class BibtexPersonList extends BibtexAbstractValue {

	/**
	 * Creates an empty person list.
	 * 
	 * @param file
	 *            The file this person list belongs to.
	 */
	protected BibtexPersonList(BibtexFile file) {
		super(file);
	}

	/**
	 * Insertion order is the print order, and duplicate persons are kept.
	 */
	private LinkedList<BibtexPerson> list = new LinkedList<BibtexPerson>();

	/**
	 * Returns a list containing the persons in the person list.
	 */
	public List getList() {
		// Returns a read-only view of the live list, so persons added later show through it.
		return Collections.unmodifiableList(list);
	}

	/**
	 * Append a BibtexPerson to this BibtexPersonList.
	 * 
	 * @param bibtexPerson
	 *            the BibtexPerson to append
	 */
	public void add(BibtexPerson bibtexPerson) {
		list.add(bibtexPerson);
	}

	/**
	 * @see bibtex.dom.BibtexNode#printBibtex(java.io.PrintWriter)
	 */
	public void printBibtex(PrintWriter writer) {
		// Persons are joined by " and " inside braces. Two persons print as "{A and B}", and an
		// empty list prints "{}".
		boolean isFirst = true;
		writer.print('{');
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (isFirst) {
				isFirst = false;
			} else {
				writer.print(" and ");
			}
			((BibtexPerson) it.next()).printBibtex(writer);
		}
		writer.print('}');
	}
}
