/*
 * Writes **x** as strong text around x, matching the shortest run between double stars.
 */
package beldatra.muse;

final class StrongLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().startStrong();
		getWrappedSink().text(matcher.group(1));
		getWrappedSink().endStrong();
	}

	StrongLexer() {
		super("\\*\\*(.+?)\\*\\*");
	}
}
