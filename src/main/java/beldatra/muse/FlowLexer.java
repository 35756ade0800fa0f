/*
 * A chain of inline-markup lexers that sits between the parser and a real sink. It implements the
 * sink interface, buffers words into one string, and on structural events runs format over the
 * buffer before forwarding the event. format finds each match of this lexer's pattern, lets
 * handler emit it, and passes the gaps between matches to the next lexer, so each lexer sees only
 * text that earlier lexers left unmatched. setWrappedSink shares one target sink across the chain,
 * so it has to be called after the chain is linked.
 */
package beldatra.muse;

import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FlowLexer extends AbstractLexer implements MuseSink {
	/**
	 * Pending words of the current block. null means nothing is buffered, and every flushing event
	 * resets it to null after formatting.
	 */
	protected StringBuffer text;

	private MuseSink wrappedSink;

	public MuseSink getWrappedSink() {
		return wrappedSink;
	}

	/**
	 * Recurses down next and casts each link to FlowLexer, so every lexer in the chain must be a
	 * FlowLexer and must already be attached.
	 */
	public void setWrappedSink(MuseSink wrappedSink) {
		this.wrappedSink = wrappedSink;
		if (next != null) {
			((FlowLexer) next).setWrappedSink(wrappedSink);
		}
	}

	public FlowLexer(String pattern) {
		super(pattern);
	}

	public void setLineWidth(int lineWidth) {
	}

	public void startPara() {
		wrappedSink.startPara();
	}

	/**
	 * A word ending in a hyphen is joined to the following word and the hyphen is dropped; any
	 * other word gets a trailing space. For example, "exam-" then "ple" buffers "example ".
	 */
	public void text(String txt) {
		if (text == null)
			text = new StringBuffer();
		Pattern p = Pattern.compile("^(.*)-$");
		Matcher m = p.matcher(txt);
		if (m.matches())
			text.append(m.group(1));
		else
			text.append(txt).append(' ');
	}

	/**
	 * Flushes first so the raw text lands after the words that came before it.
	 */
	public void rawText(String text) {
		if (this.text != null) {
			format(this.text.toString());
			this.text = null;
		}
		wrappedSink.rawText(text);
	}

	/**
	 * For "a *b* c" with a pattern matching "*b*" (start 2, end 5), "a " goes to next, handler
	 * runs for the match, i becomes 5, and then " c" goes to next. With no match at all, the whole
	 * input goes to next; empty input forwards nothing.
	 */
	protected void format(String input) {
		int i = 0;
		// handler must read its groups before the next find resets them; the recursive format
		// calls use the next lexer's own matcher.
		matcher.reset(input);

		while (matcher.find()) {
			int st = matcher.start();
			if (st > i) {
				String sub = input.substring(i, st);
				assert next != null;
				((FlowLexer) next).format(sub);
			}
			handler();
			i = matcher.end();
		}

		// The tail after the last match goes down the chain, or the whole input when nothing
		// matched. The last lexer has no next, so it has to consume all of its input itself or
		// this cast fails.
		if (i > 0 && i < input.length()) {
			assert input.substring(i).length() > 0;
			((FlowLexer) next).format(input.substring(i));
		} else if (i == 0 && input.length() > 0) {
			assert input.substring(i).length() > 0;
			((FlowLexer) next).format(input);
		}
	}

	/**
	 * Flushing before forwarding keeps buffered words inside the paragraph; forwarding first would
	 * emit them after endPara.
	 */
	public void endPara() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endPara();
	}

	public void startList() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startList();
	}

	public void endList() {
		wrappedSink.endList();
	}

	public void startItem() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startItem();
	}

	public void endItem() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endItem();
	}

	public void startQuote() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startQuote();
	}

	public void endQuote() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endQuote();
	}

	public void startCenter() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startCenter();
	}

	public void endCenter() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endCenter();
	}

	public void startEnums() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startEnums();
	}

	public void endEnums() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endEnums();
	}

	public void startDocument() {
		wrappedSink.startDocument();
	}

	public void endDocument() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endDocument();
	}

	public void startHeader() {
		wrappedSink.startHeader();
	}

	public void endHeader() {
		wrappedSink.endHeader();
	}

	public void startBody() {
		wrappedSink.startBody();
	}

	public void endBody() {
		wrappedSink.endBody();
	}

	public void startFooter() {
		wrappedSink.startFooter();
	}

	public void endFooter() {
		wrappedSink.endFooter();
	}

	/**
	 * Start and inline style events are forwarded without flushing. Words buffered before them are
	 * formatted later, after the style event has already reached the wrapped sink.
	 */
	public void startEmph() {
		wrappedSink.startEmph();
	}

	public void endEmph() {
		wrappedSink.endEmph();
	}

	public void startStrong() {
		wrappedSink.startStrong();
	}

	public void endStrong() {
		wrappedSink.endStrong();
	}

	public void startUline() {
		wrappedSink.startUline();
	}

	public void endUline() {
		wrappedSink.endUline();
	}

	public void startVerb() {
		wrappedSink.startVerb();
	}

	public void endVerb() {
		wrappedSink.endVerb();
	}

	/**
	 * Tags flush first so the text before a tag keeps its order relative to the tag's output.
	 */
	public void flow(String tag, String[][] at, String content) {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.flow(tag, at, content);
	}

	public void block(String tag, String[][] at, String content) {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.block(tag, at, content);
	}

	public void startTitle1() {
		wrappedSink.startTitle1();
	}

	public void endTitle1() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTitle1();
	}

	public void startTitle2() {
		wrappedSink.startTitle2();
	}

	public void endTitle2() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTitle2();
	}

	public void startTitle3() {
		wrappedSink.startTitle3();
	}

	public void endTitle3() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTitle3();
	}

	public void startTitle4() {
		wrappedSink.startTitle4();
	}

	public void endTitle4() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTitle4();
	}

	public void startTableData() {
		wrappedSink.startTableData();
	}

	public void endTableData() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTableData();
	}

	public void startTableHeader() {
		wrappedSink.startTableHeader();
	}

	public void endTableHeader() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.endTableHeader();
	}

	/**
	 * endTable, the row events and the cell starts do not flush; cells flush on their own end
	 * events.
	 */
	public void endTable() {
		wrappedSink.endTable();
	}

	public void startTable() {
		if (text != null) {
			format(text.toString());
			text = null;
		}
		wrappedSink.startTable();
	}

	public void endTableRow() {
		wrappedSink.endTableRow();
	}

	public void startTableRow() {
		wrappedSink.startTableRow();
	}

	/**
	 * Links and anchors bypass the buffer, like the style events.
	 */
	public void link(String link, String text) {
		wrappedSink.link(link, text);
	}

	public void anchor(String anchor) {
		wrappedSink.anchor(anchor);
	}

	public void addMetadata(String key, String value) {
		wrappedSink.addMetadata(key, value);
	}

	public void separator() {
		wrappedSink.separator();
	}

	/**
	 * Output settings go straight to the wrapped sink; lexers hold no writer of their own.
	 */
	public void setOut(PrintWriter writer) {
		wrappedSink.setOut(writer);
	}

	public void setEncoding(String outputEncoding) {
		wrappedSink.setEncoding(outputEncoding);
	}

	public void endMath() {
		wrappedSink.endMath();
	}

	public void startMath() {
		wrappedSink.startMath();
	}
}
