package beldatra.muse;

/**
 * Handles no tag itself. block and flow go to the next handler and return its answer, or false
 * when none is set.
 */
public class AbstractTagHandler implements MuseTagHandler {
	private MuseTagHandler next;

	public MuseTagHandler getNext() {
		return next;
	}

	public void setNext(MuseTagHandler next) {
		this.next = next;
	}

	public boolean block(MuseSink sink, String tag, String[][] attributes, String content) {
		if (next != null)
			return next.block(sink, tag, attributes, content);
		return false;
	}

	public boolean flow(MuseSink sink, String tag, String[][] attributes, String content) {
		if (next != null)
			return next.flow(sink, tag, attributes, content);
		return false;
	}
}
