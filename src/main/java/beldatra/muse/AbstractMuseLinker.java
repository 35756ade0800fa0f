/*
 * A base linker that does no linking itself: it passes each link and anchor request to the next
 * linker, and drops the request when no next linker is set.
 */
package beldatra.muse;

public class AbstractMuseLinker implements MuseLinker {
	private MuseLinker next;

	public MuseLinker getNext() {
		return next;
	}

	public void setNext(MuseLinker next) {
		this.next = next;
	}

	public void link(MuseSink sink, String link, String text) {
		if (next != null)
			next.link(sink, link, text);
	}

	public void anchor(MuseSink sink, String anchor) {
		if (next != null)
			next.anchor(sink, anchor);
	}
}
