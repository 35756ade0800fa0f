/*
 * Declares a callback interface through which a document is emitted as a sequence of calls. Most
 * structural elements (document, header, body, paragraphs, lists, titles, tables, inline styles,
 * math) have a paired start and end method. The methods text, rawText, link, anchor, separator,
 * block, flow and addMetadata each deliver a single item. The output writer and encoding are
 * supplied through setOut and setEncoding. ROLE holds the interface's own name, found through the
 * Class cache in MuseSinkLiteral.
 */
package beldatra.muse;

import java.io.PrintWriter;

public interface MuseSink {
    /**
     * Resolves to this interface's fully qualified name, "beldatra.muse.MuseSink". The Class object
     * is looked up on first use and kept in the cache field. If loading fails, initialization
     * fails with NoClassDefFoundError.
     */
    public static final String ROLE = (MuseSinkLiteral.cachedMuseSinkClass == null? (MuseSinkLiteral.cachedMuseSinkClass = MuseSinkLiteral.loadClass("beldatra.muse.MuseSink")): MuseSinkLiteral.cachedMuseSinkClass).getName();
    /**
     * The parameter is named lt, and the interface gives no unit or range for it.
     */
    public void setLineWidth(int lt);
    public void startDocument();
    public void endDocument();
    public void startHeader();
    public void endHeader();
    public void startBody();
    public void endBody();
    public void startFooter();
    public void endFooter();
    public void startPara();
    public void text(String str);
    public void rawText(String str);
    public void endPara();
    public void startList();
    public void endList();
    public void startItem();
    public void endItem();
    public void startQuote();
    public void endQuote();
    public void startCenter();
    public void endCenter();
    public void startEnums();
    public void endEnums();
    public void startTitle1();
    public void endTitle1();
    public void startTitle2();
    public void endTitle2();
    public void startTitle3();
    public void endTitle3();
    public void startTitle4();
    public void endTitle4();
    public void startEmph();
    public void endEmph();
    public void startStrong();
    public void endStrong();
    public void startVerb();
    public void endVerb();
    public void startUline();
    public void endUline();
    /**
     * Both block and flow take a verb, a two-dimensional attrs array and a content string. The
     * interface sets no rule on the array's shape or on null values, so each implementation
     * decides how to handle them.
     */
    public void block(String verb, String attrs[][], String cont);
    public void flow(String verb, String attrs[][], String cont);
    public void link(String url, String description);
    public void anchor(String name);
    public void addMetadata(String key, String value);
    public void separator();
    public void startTable();
    public void endTable();
    public void startTableHeader();
    public void endTableHeader();
    public void startTableData();
    public void endTableData();
    public void startTableRow();
    public void endTableRow();
    /**
     * The interface itself does not require setOut before the other calls, so any such order
     * depends on the implementation.
     */
    public void setOut(PrintWriter out);
    public void setEncoding(String enc);
    public void startMath();
    public void endMath();
}
