package beldatra.muse.html;

import java.io.PrintWriter;
import java.util.List;

import bibtex.dom.BibtexAbstractValue;
import bibtex.dom.BibtexEntry;
import bibtex.dom.BibtexPerson;
import bibtex.dom.BibtexPersonList;
import bibtex.dom.BibtexString;

/**
 * Writes the bibliography of the cited entries, in citation order: entry n is the target of the
 * [n] link that BibtexLinker wrote.
 */
public class BibtexHTMLFormatter {
    public void format(PrintWriter pw, List entries) {
        if (entries.isEmpty())
            return;
        pw.println("<dl class=\"bibliography\">");
        for (int i = 0; i < entries.size(); i++) {
            BibtexEntry entry = (BibtexEntry) entries.get(i);
            String venue = text(entry, "journal");
            if (venue == null)
                venue = text(entry, "booktitle");
            pw.println("<dt><a name=\"" + entry.getEntryKey() + "\"></a>[" + (i + 1) + "]</dt><dd>"
                    + MuseHTMLSink.escape(join(", ", names(entry.getFieldValue("author")), text(entry, "title"), venue,
                            text(entry, "month"), text(entry, "year"))) + ".</dd>");
        }
        pw.println("</dl>");
    }

    /**
     * Returns null unless the field holds a string.
     */
    private static String text(BibtexEntry entry, String field) {
        BibtexAbstractValue value = entry.getFieldValue(field);
        return value instanceof BibtexString ? ((BibtexString) value).getContent() : null;
    }

    /**
     * Each person as "First von Last Jr", and "others" as "et al."; null unless the value is a
     * person list.
     */
    private static String names(BibtexAbstractValue value) {
        if (!(value instanceof BibtexPersonList))
            return null;
        List persons = ((BibtexPersonList) value).getList();
        String[] names = new String[persons.size()];
        for (int i = 0; i < names.length; i++) {
            BibtexPerson p = (BibtexPerson) persons.get(i);
            names[i] = p.isOthers() ? "et al." : join(" ", p.getFirst(), p.getPreLast(), p.getLast(), p.getLineage());
        }
        return join(", ", names);
    }

    /**
     * Joins the parts that are not null.
     */
    private static String join(String separator, String... parts) {
        StringBuffer sb = new StringBuffer();
        for (String part : parts) {
            if (part != null)
                sb.append(sb.length() == 0 ? "" : separator).append(part);
        }
        return sb.toString();
    }
}
