package beldatra.muse.muse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import beldatra.muse.AbstractPublisher;

/**
 * Writes Muse back as Muse. MuseMuseSink writes links and anchors itself, so no linker or tag
 * handler is set.
 */
public class MusePublisher extends AbstractPublisher {
    public String getExtension() {
        return ".muse";
    }

    public void process(String session, Reader br, PrintWriter pw) throws IOException {
        if (!sessionId.get().equals(session)) return;
        sink.get().setOut(pw);
        parser.get().setSink(sink.get());
        parser.get().setReader(br);
        parser.get().start();
        pw.flush();
    }

    public void startSession(String id) {
        sessionId.set(id);
        sink.set(new MuseMuseSink());
    }

    public void endSession(String id) {
    }
}
