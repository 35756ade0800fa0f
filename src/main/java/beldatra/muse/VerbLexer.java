/*
 * Writes =x= as verbatim text around x, matching the shortest run between equals signs.
 */
package beldatra.muse;

final class VerbLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().startVerb();
		getWrappedSink().text(matcher.group(1));
		getWrappedSink().endVerb();
	}

	VerbLexer() {
		super("=(.+?)=");
	}
}
