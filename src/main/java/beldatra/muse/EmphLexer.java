/*
 * Writes *x* as emphasis around x, matching the shortest run between single stars.
 */
package beldatra.muse;

final class EmphLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().startEmph();
		getWrappedSink().text(matcher.group(1));
		getWrappedSink().endEmph();
	}

	EmphLexer() {
		super("\\*(.+?)\\*");
	}
}
