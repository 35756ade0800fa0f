/*
 * Turns links of the form bibtex:file:key into numbered citation links and passes any other link
 * to the inherited linker. Entries are looked up in one BibtexFile that accumulates every file
 * loaded so far; a missing key makes it load the named file and look again. Each resolved citation
 * is appended to entries, which a caller reads after parsing to print the bibliography; reset
 * restarts the numbering and the list but keeps the loaded entries.
 */
package beldatra.muse.html;

import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexFile;
import bibtex.expansions.CrossReferenceExpander;
import bibtex.expansions.ExpansionException;
import bibtex.expansions.MacroReferenceExpander;
import bibtex.expansions.PersonListExpander;
import bibtex.parser.BibtexParser;
import bibtex.parser.ParseException;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import beldatra.muse.AbstractMuseLinker;
import beldatra.muse.MuseSink;

public class BibtexLinker extends AbstractMuseLinker {
    BibtexParser parser;

    BibtexFile bibtex;

    private int serial = 1;

    private List entries;

    public BibtexLinker() {
        parser = new BibtexParser(false);
        bibtex = new BibtexFile();
        entries = new ArrayList();
    }

    public void reset() {
        serial = 1;
        entries = new ArrayList();
    }

    public void link(MuseSink sink, String link, String text) {
        // Any link that merely begins with bibtex is taken here, even one without colons.
        if (!link.startsWith("bibtex")) {
            super.link(sink, link, text);
            return;
        }
        String[] parts = link.split(":");
        // Exactly three colon-separated parts are needed: bibtex:refs.bib:knuth84 gives file
        // refs.bib and key knuth84. Any other shape writes nothing.
        if (parts.length != 3) {
            return;
        }
        BibtexEntry entry = entryLookup(parts[2]);
        if (entry == null) {
            // The file is parsed into the shared BibtexFile, so later keys from it resolve without
            // reloading. If the load fails, the second lookup stays null and the link writes
            // nothing.
            loadFile(parts[1]);
        }
        entry = entryLookup(parts[2]);
        if (entry == null) {
            return;
        }
        String k = entry.getEntryKey();
        // serial is used and then incremented, so the first citation prints [1] linking to #key
        // and the next prints [2]. Citing the same key twice gives two numbers and two list
        // entries.
        sink.link("#" + k, "[" + serial++ + "]");
        entries.add(entry);
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public List getEntries() {
        return entries;
    }

    private void loadFile(String fileName) {
        try (FileReader fr = new FileReader(fileName)) {
            parser.parse(bibtex, fr);
            // Macro, person-list and cross-reference expansion run in this order over the whole
            // shared file after each parse. Errors are printed and swallowed.
            new MacroReferenceExpander(true, true, true, true).expand(bibtex);
            new PersonListExpander(true, true).expand(bibtex);

            new CrossReferenceExpander().expand(bibtex);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExpansionException e) {
            e.printStackTrace();
        }
    }

    private BibtexEntry entryLookup(String key) {
        // Linear scan in which the first entry with a matching key wins.
        Iterator i = bibtex.getEntries().iterator();
        while (i.hasNext()) {
            BibtexEntry be = (BibtexEntry) i.next();
            if (key.equals(be.getEntryKey())) {
                return be;
            }
        }
        return null;
    }

}
