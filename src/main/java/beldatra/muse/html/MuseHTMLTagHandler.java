/*
 * Writes the content of the three tags with rawText: example inside a pre element after
 * MuseHTMLSink.escape, verbatim through escape alone, and literal exactly as given.
 */
package beldatra.muse.html;

import beldatra.muse.AbstractTagHandler;
import beldatra.muse.MuseSink;

/**
 * Handles the basic Muse tags example, verbatim and literal. Every other tag goes down the chain.
 */
public class MuseHTMLTagHandler extends AbstractTagHandler {
    public boolean block(MuseSink sink, String tag, String[][] at, String content) {
        if ("example".equals(tag)) {
            sink.rawText("<pre class=\"example\">" + MuseHTMLSink.escape(content) + "</pre>");
        } else if ("verbatim".equals(tag)) {
            sink.rawText(MuseHTMLSink.escape(content));
        } else if ("literal".equals(tag)) {
            sink.rawText(content);
        } else {
            // False here means that no handler further down the chain wrote the tag either.
            return super.block(sink, tag, at, content);
        }
        return true;
    }

    public boolean flow(MuseSink sink, String tag, String[][] at, String content) {
        // Inline and block uses of a tag give the same output, so a flow tag is never wrapped in a
        // paragraph by this handler.
        return block(sink, tag, at, content);
    }
}
