package beldatra.muse.html;

import beldatra.muse.AbstractMuseLinker;
import beldatra.muse.MuseSink;

/**
 * Writes anchors as HTML; links go on down the chain.
 */
public class MuseAnchorLinker extends AbstractMuseLinker {
    public void anchor(MuseSink sink, String anchor) {
        sink.rawText("<a name=\"" + anchor + "\"></a>");
    }
}
