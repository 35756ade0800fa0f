/*
 * Writes _x_ as underlined text around x, matching the shortest run between underscores.
 */
package beldatra.muse;

final class UlineLexer extends FlowLexer {
	public void handler() {
		getWrappedSink().startUline();
		getWrappedSink().text(matcher.group(1));
		getWrappedSink().endUline();
	}

	UlineLexer() {
		super("_(.+?)_");
	}
}
