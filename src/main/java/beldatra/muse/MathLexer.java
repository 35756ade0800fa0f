/*
 * Writes $x$ as a math span around x, matching the shortest run between dollar signs.
 */
package beldatra.muse;

final class MathLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().startMath();
		getWrappedSink().text(matcher.group(1));
		getWrappedSink().endMath();
	}

	MathLexer() {
		super("\\$(.+?)\\$");
	}
}
