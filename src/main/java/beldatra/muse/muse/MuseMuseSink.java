/*
 * Writes a document back out as muse markup, printing markers to a PrintWriter as a sequence of
 * start and end callbacks arrives. Nested blocks (lists, enumerations, items, quotes, centered
 * blocks, table rows) push the current State onto indentStack and replace it with one that has a
 * longer indent. The matching end call pops it back, so start and end calls must pair up. The
 * atLineStart flag tells text whether to print the indent first; startDocument resets the state
 * and the stack, and an output must be set before any printing call.
 */
package beldatra.muse.muse;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Stack;

import beldatra.muse.DefaultSink;

/** a muse sink generating muse text */
public class MuseMuseSink extends DefaultSink {
	
	private PrintWriter out;

/** Creates a new instance of MuseMuseSink */
	public MuseMuseSink() {
	}

	//~ Methods ////////////////////////////////////////////////////////////////

	public PrintWriter getOut() {
		return out;
	}
	public void setOut(PrintWriter out) {
		this.out = out;
	}
	public void addMetadata(String name, String value) {
		// Writes one metadata line, for example name "title" and value "Notes" print "#title
		// Notes".
		out.println("#"+name+' '+value);
	}

	public void anchor(String name) {
		out.println("#"+name);
	}

	public void endBody() {

	}

	public void endCenter() {
		// Restores the State saved by startCenter, dropping the six extra spaces of indent.
		state = (State)indentStack.pop();
		out.println();
	}

	public void endDocument() {
	}

	public void endEmph() {
		out.print("*");
	}

	public void endEnums() {
		state = (State)indentStack.pop();
		out.println();
		atLineStart = true;
	}

	public void endHeader() {
		out.println();
	}

	public void endItem() {
		state = (State)indentStack.pop();
		out.println();
	}

	public void endList() {
		state = (State)indentStack.pop();
		out.println();
		atLineStart = true;
	}

	public void endPara() {
		out.println();
		out.println();
	}

	public void endQuote() {
		state = (State)indentStack.pop();
		out.println();
	}

	public void endStrong() {
		out.print("**");
	}

	public void endTable() {
		out.println();
	}

	public void endTableData() {
	}

	public void endTableHeader() {
	}

	public void endTableRow() {
		state = (State)indentStack.pop();
		out.println();
	}

	public void endTitle1() {
		out.println();
		out.println();
	}

	public void endTitle2() {
		out.println();
		out.println();
	}

	public void endTitle3() {
		out.println();
		out.println();
	}

	public void endTitle4() {
		out.println();
		out.println();
	}

	public void endUline() {
		out.print("_");
	}

	public void endVerb() {
		out.print("=");
	}

	public void link(String url, String text) {
		if (text != null) {
			out.print("[["+url+"]["+text+"]]");
		} else {
			out.print("[["+url+"]]");
		}
	}

	public void rawText(String text) {
		out.print(text);
	}

	public void separator() {
		out.println("-----");
	}

	public void setLineWidth(int lw) {
	}

	public void startBody() {
		indentStack.push(state);
		// A body starts from an empty indent and a zero item counter, whatever enclosed it.
		state = new State();
	}

	public void startCenter() {
		indentStack.push(state);
		// Centered text indents six spaces beyond the enclosing block and keeps its item counter
		// and row flag.
		state = new State(state.indent+"      ",state.index,state.atRowStart);
		atLineStart = true;
	}

	public void startDocument() {
		state = new State();
		indentStack = new Stack();
	}

	public void startEmph() {
		out.print("*");
	}

	public void startEnums() {
		indentStack.push(state);
		// An index of 1 makes startItem number the items instead of using dashes.
		state = new State(state.indent+" ",1,state.atRowStart);
		out.println();
	}

	public void startFooter() {

	}

	public void startHeader() {

	}

	public void startItem() {
		out.print(state.indent);
		// Inside an enumeration the counter is printed and then advanced on the enclosing State,
		// so items come out as " 1. ", " 2. " and so on; with index 0 a list item gets "- ".
		if (state.index>=1) {
			out.print(state.index++);
			out.print('.');
		} else {
			out.print("-");
		}
		out.print(' ');
		atLineStart = false;
		indentStack.push(state);
		// Item content is indented two more spaces, so nested lists line up under the marker;
		// endItem pops back to the counting State.
		state = new State(state.indent+"  ",state.index,state.atRowStart);

	}

	public void startList() {
		indentStack.push(state);
		// Index 0 selects dash markers for this list's items.
		state = new State(state.indent+" ",0,state.atRowStart);
		out.println();
	}

	public void startPara() {

	}

	public void startQuote() {
		indentStack.push(state);
		state = new State(state.indent+"    ",state.index,state.atRowStart);
		atLineStart = true;
	}

	public void startStrong() {
		out.print("**");
	}

	public void startTable() {

	}

	public void startTableData() {
		// The first cell of a row gets no separator, and each later cell is preceded by " | ".
		if (!(state.atRowStart)) out.print(" | ");

		state.atRowStart = false;
	}

	public void startTableHeader() {
		// Header cells use the double bar " || " as their separator instead.
		if (!state.atRowStart) out.print(" || ");
		state.atRowStart = false;
	}

	public void startTableRow() {
		// The enclosing State is restored by endTableRow.
		indentStack.push(state);
		// a new row starts with no cell separator before the first cell
		state = new State(state.indent,state.index,true);
	}

	public void startTitle1() {
		out.print("* ");
	}

	public void startTitle2() {
		out.print("** ");
	}

	public void startTitle3() {
		out.print("*** ");
	}

	public void startTitle4() {
		out.print("**** ");
	}

	public void startUline() {
		out.print("_");
	}

	public void startVerb() {
		out.print("=");
	}

	/**
	 * The current indent is printed before text that starts a line: the first text of a quote or a
	 * centered block, or of an item going on after a nested list. An item's marker line has its
	 * indent already.
	 */
	public void text(String txt) {
		if (atLineStart) out.print(state.indent);
		atLineStart = false;
		out.print(txt);
	}
	private State state = new State();
	private boolean atLineStart = false;
	/**
	 * Holds the enclosing States; it is a raw Stack, so each pop needs a cast back to State.
	 */
	private Stack indentStack = new Stack();
	private int lineWidth = 77;

	/**
	 * The indent prefix, the next item number (0 means dash markers) and whether the next table
	 * cell is the first in its row.
	 */
	private class State {
		String indent = "";
		int index = 0;
		boolean atRowStart = false;
		State(String indent, int index, boolean row) {
			this.indent = indent;
			this.index = index;
			atRowStart = row;
		}
		State() {

		}
	}

	public void setOut(OutputStream os) {
		out = new PrintWriter(os);
	}

	public void endMath() {
		// Math spans are wrapped in a single dollar sign on each side.
		out.print('$');
	}

	public void startMath() {
		out.print('$');
	}

}
