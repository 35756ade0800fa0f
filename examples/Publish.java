/*
 * Publishes one Muse file on standard output in the format named by the first argument. It gets a
 * publisher by name, starts a session, and processes the file, read as UTF-8, under that session
 * id.
 */
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import beldatra.muse.Publisher;
import beldatra.muse.PublisherFactory;

/**
 * Publishes a .muse file on standard output: java Publish.java xhtml|muse FILE.muse
 */
public class Publish {
    public static void main(String[] args) throws Exception {
        // Exit status 2 marks wrong usage, and 1 marks an unknown publisher name.
        if (args.length != 2) {
            System.err.println("usage: java Publish.java xhtml|muse FILE.muse");
            System.exit(2);
        }
        Publisher publisher = PublisherFactory.instance(args[0]);
        if (publisher == null) {
            System.err.println("unknown publisher: " + args[0]);
            System.exit(1);
        }
        // process writes only for the session id started here, so both calls pass "main".
        publisher.startSession("main");
        publisher.setOutputEncoding("UTF-8");
        try (Reader in = new InputStreamReader(new FileInputStream(args[1]), StandardCharsets.UTF_8)) {
            publisher.process("main", in, new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8)));
        }
        publisher.endSession("main");
    }
}
