/*
 * The catch-all end of a FlowLexer chain: it forwards each piece of text it is given unchanged to
 * the wrapped sink, and it refuses any successor.
 */
package beldatra.muse;

public final class IdentityLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().text(matcher.group(0));
	}

	public IdentityLexer() {
		super("^.*$");
	}

	public static final IdentityLexer instance = new IdentityLexer();

	public AbstractLexer setNext(AbstractLexer next) {
		throw new IllegalStateException("IdentityLexer matches anything"
				+ " so it should be before another lexer in a chain !");
	}
}
