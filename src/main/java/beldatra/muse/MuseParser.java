package beldatra.muse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads Muse source and writes it to a sink. Each line goes down a chain of whole-line lexers,
 * and the blocks it opens are kept on a stack of State, each with the column it started at. The
 * parser writes to the head of a chain of inline lexers, which wraps the sink given to setSink
 * and formats the text of each block when the block ends.
 */
public class MuseParser {
	static final int PARA = 0, QUOTE = 1, CENTER = 2, TABLE = 3, LIST = 4, ENUMS = 5, ITEM = 6;

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=(?:\"([^\"]*)\"|([^\\s\"]+))");

	private final FlowLexer sink = new LinkLexer();

	private final AbstractLexer lines;

	private final Stack<State> blocks = new Stack<State>();

	private Reader reader;

	/**
	 * The tag whose block is being read, with its attributes and content so far; null outside a
	 * block.
	 */
	private String tag;

	private String[][] attributes;

	private StringBuffer content;

	public MuseParser() {
		sink.setNext(new StrongLexer()).setNext(new EmphLexer()).setNext(new VerbLexer())
				.setNext(new UlineLexer()).setNext(new MathLexer()).setNext(IdentityLexer.instance);
		lines = new AbstractLexer("\\s*") {
			public void handler() {
				closeAll();
			}
		};
		lines.setNext(new AbstractLexer("(\\*{1,4}) (.*)") {
			public void handler() {
				title(matcher.group(1).length(), matcher.group(2));
			}
		}).setNext(new AbstractLexer("-{4,}\\s*") {
			public void handler() {
				closeAll();
				sink.separator();
			}
		}).setNext(new AbstractLexer("#(\\S+)\\s*") {
			public void handler() {
				closeAll();
				sink.anchor(matcher.group(1));
			}
		}).setNext(new AbstractLexer("<(\\w+)([^>]*)/>\\s*") {
			public void handler() {
				closeAll();
				sink.flow(matcher.group(1), attributes(matcher.group(2)), "");
			}
		}).setNext(new AbstractLexer("<(\\w+)([^>]*)>(.*)") {
			public void handler() {
				closeAll();
				tag = matcher.group(1);
				attributes = attributes(matcher.group(2));
				content = new StringBuffer();
				collect(matcher.group(3));
			}
		}).setNext(new AbstractLexer("( +)- (.*)") {
			public void handler() {
				item(LIST, matcher.group(1).length(), matcher.group(2));
			}
		}).setNext(new AbstractLexer("( +)\\d+\\. (.*)") {
			public void handler() {
				item(ENUMS, matcher.group(1).length(), matcher.group(2));
			}
		}).setNext(new AbstractLexer(".* \\|\\| .*") {
			public void handler() {
				row(matcher.group(), " || ", true);
			}
		}).setNext(new AbstractLexer(".* \\| .*") {
			public void handler() {
				row(matcher.group(), " | ", false);
			}
		}).setNext(new AbstractLexer("( +)(.*)") {
			public void handler() {
				indented(matcher.group(1).length(), matcher.group(2));
			}
		}).setNext(new AbstractLexer(".*") {
			public void handler() {
				block(PARA, 0);
				sink.text(matcher.group());
			}
		});
	}

	public void setSink(MuseSink sink) {
		this.sink.setWrappedSink(sink);
	}

	public void setReader(Reader reader) {
		this.reader = reader;
	}

	/**
	 * Reads the whole input: the #key value lines at its top make the header, the rest the body.
	 */
	public void start() throws IOException {
		BufferedReader in = new BufferedReader(reader);
		Matcher metadata = Pattern.compile("#(\\w+)\\s+(.*)").matcher("");
		String line = in.readLine();
		sink.startDocument();
		sink.startHeader();
		for (; line != null && metadata.reset(line).matches(); line = in.readLine())
			sink.addMetadata(metadata.group(1), metadata.group(2));
		sink.endHeader();
		sink.startBody();
		for (; line != null; line = in.readLine()) {
			if (tag != null)
				collect("\n" + line);
			else
				lines.parse(line);
		}
		// An unclosed tag takes the rest of the input.
		if (tag != null)
			endTag();
		closeAll();
		sink.endBody();
		sink.endDocument();
	}

	private void title(int level, String text) {
		closeAll();
		if (level == 1) sink.startTitle1();
		else if (level == 2) sink.startTitle2();
		else if (level == 3) sink.startTitle3();
		else sink.startTitle4();
		sink.text(text);
		if (level == 1) sink.endTitle1();
		else if (level == 2) sink.endTitle2();
		else if (level == 3) sink.endTitle3();
		else sink.endTitle4();
	}

	/**
	 * An item ends the deeper blocks and the item before it at its column, and opens its list
	 * unless that list is open already.
	 */
	private void item(int list, int col, String text) {
		while (!blocks.empty() && (blocks.peek().col > col || blocks.peek().state < LIST))
			end();
		if (!blocks.empty() && blocks.peek().state == ITEM && blocks.peek().col == col)
			end();
		if (!blocks.empty() && blocks.peek().state != ITEM && blocks.peek().state != list)
			end();
		if (blocks.empty() || blocks.peek().state == ITEM)
			open(list, col);
		open(ITEM, col);
		sink.text(text);
	}

	/**
	 * Under an item an indented line goes on with its text; elsewhere it is a quote, or a centered
	 * line from six spaces on.
	 */
	private void indented(int col, String text) {
		while (!blocks.empty() && blocks.peek().state >= LIST && blocks.peek().col >= col)
			end();
		if (blocks.empty() || blocks.peek().state != ITEM)
			block(col < 6 ? QUOTE : CENTER, col);
		sink.text(text);
	}

	private void row(String line, String separator, boolean header) {
		block(TABLE, 0);
		sink.startTableRow();
		for (String cell : line.trim().split(Pattern.quote(separator))) {
			if (header) sink.startTableHeader();
			else sink.startTableData();
			sink.text(cell.trim());
			if (header) sink.endTableHeader();
			else sink.endTableData();
		}
		sink.endTableRow();
	}

	/**
	 * Goes on with the innermost block when it is of this kind; else ends all and opens one.
	 */
	private void block(int state, int col) {
		if (blocks.empty() || blocks.peek().state != state) {
			closeAll();
			open(state, col);
		}
	}

	private void open(int state, int col) {
		blocks.push(new State(state, col));
		switch (state) {
		case PARA: sink.startPara(); break;
		case QUOTE: sink.startQuote(); break;
		case CENTER: sink.startCenter(); break;
		case TABLE: sink.startTable(); break;
		case LIST: sink.startList(); break;
		case ENUMS: sink.startEnums(); break;
		default: sink.startItem();
		}
	}

	private void end() {
		switch (blocks.pop().state) {
		case PARA: sink.endPara(); break;
		case QUOTE: sink.endQuote(); break;
		case CENTER: sink.endCenter(); break;
		case TABLE: sink.endTable(); break;
		case LIST: sink.endList(); break;
		case ENUMS: sink.endEnums(); break;
		default: sink.endItem();
		}
	}

	private void closeAll() {
		while (!blocks.empty())
			end();
	}

	/**
	 * Adds s to the open tag's content, up to the closing tag, which writes the block.
	 */
	private void collect(String s) {
		int end = s.indexOf("</" + tag + ">");
		content.append(end < 0 ? s : s.substring(0, end));
		if (end >= 0)
			endTag();
	}

	private void endTag() {
		sink.block(tag, attributes, content.toString());
		tag = null;
	}

	private static String[][] attributes(String s) {
		List<String[]> at = new ArrayList<String[]>();
		Matcher m = ATTRIBUTE.matcher(s);
		while (m.find())
			at.add(new String[] { m.group(1), m.group(2) != null ? m.group(2) : m.group(3) });
		return at.toArray(new String[0][]);
	}
}
