package beldatra.muse.html;

import beldatra.muse.AbstractMuseLinker;
import beldatra.muse.MuseSink;

/**
 * Writes every link it gets as an HTML link; a link without text shows its url.
 */
public class DefaultHTMLLinker extends AbstractMuseLinker {
    public void link(MuseSink sink, String link, String text) {
        sink.rawText("<a href=\"" + MuseHTMLSink.escape(link) + "\">" + MuseHTMLSink.escape(text == null ? link : text)
                + "</a>");
    }
}
