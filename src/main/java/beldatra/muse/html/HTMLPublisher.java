/*
 * Publishes MUSE as XHTML. startSession builds, for the current thread, a sink holding a
 * tag-handler chain and a linker chain. process then runs the inherited parser over the reader and
 * appends a bibliography of the citations collected during the parse.
 */
package beldatra.muse.html;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import beldatra.muse.AbstractPublisher;

public class HTMLPublisher extends AbstractPublisher {
    private ThreadLocal<BibtexLinker> bibtexLinker = new ThreadLocal<BibtexLinker>();

    public String getExtension() {
        return ".html";
    }

    public void process(String session, Reader br, PrintWriter pw) throws IOException {
        // Writes only when session equals the id stored by startSession, so startSession must come
        // first.
        if(!sessionId.get().equals(session)) return;
        sink.get().setOut(pw);
        parser.get().setSink(sink.get());
        parser.get().setReader(br);
        parser.get().start();
       
        // Runs after parsing, so every citation resolved by the BibtexLinker is already in its
        // entry list.
        new BibtexHTMLFormatter().format(pw, bibtexLinker.get().getEntries());
        pw.flush();
    }

    public void startSession(String id) {
        sessionId.set(id);
        MuseAnchorLinker linker = new MuseAnchorLinker();
        BibtexLinker bibtexLinker = new BibtexLinker();
        // The linker chain runs bibtex, then anchors, then default HTML. The tag chain runs the
        // HTML tag handler, then source blocks.
        this.bibtexLinker.set(bibtexLinker);
        bibtexLinker.setNext(linker);
        linker.setNext(new DefaultHTMLLinker());
        MuseHTMLTagHandler tagh = new MuseHTMLTagHandler();
        HTMLSourceTag src = new HTMLSourceTag();
        tagh.setNext(src);
        
        MuseHTMLSink sink = new MuseHTMLSink();
        sink.setTagHandler(tagh);
        sink.setLinker(bibtexLinker);
        this.sink.set(sink);
    }

    public void endSession(String id) {
    }
}
