/*
 * Lexers form a chain of responsibility over regular expressions. parse gives the whole input to
 * the first lexer whose pattern matches all of it, and that lexer's handler reads groups from the
 * shared matcher.
 */
package beldatra.muse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractLexer {
	public AbstractLexer getNext() {
		return next;
	}

	/**
	 * Returns the argument rather than this, so chained calls build the list one lexer further
	 * each time.
	 */
	public AbstractLexer setNext(AbstractLexer next) {
		this.next = next;
		return next;
	}

	protected Matcher matcher;

	protected AbstractLexer next;

	public AbstractLexer(String pattern) {
		// The matcher is compiled once on an empty string and reset for each input, so it holds
		// the state of the last match.
		matcher = Pattern.compile(pattern).matcher("");
	}

	public void parse(String input) {
		matcher.reset(input);
		if (matcher.matches())
			handler();
		else if (next != null)
			next.parse(input);
	}

	public abstract void handler();

	public Matcher getMatcher() {
		return matcher;
	}
}
