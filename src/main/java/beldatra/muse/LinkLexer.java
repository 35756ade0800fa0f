package beldatra.muse;

final class LinkLexer extends FlowLexer {
	/**
	 * [[url][text]] gives link(url, text), and [[url]] gives link(url, null).
	 */
	public void handler() {
		getWrappedSink().link(matcher.group(1), matcher.group(2));
	}

	LinkLexer() {
		super("\\[\\[([^\\]]+)\\](?:\\[([^\\]]+)\\])?\\]");
	}
}
