/*
 * Writes each structural event of a MUSE document as XHTML markup to a PrintWriter. Openers of
 * inline, list and heading elements use print and most closers use println, so an element's
 * content sits on the opening line and the closer ends it. Text goes through escape unless it is
 * sent with rawText. Footer and line-width events write nothing, and math is wrapped in
 * backquotes.
 */
package beldatra.muse.html;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;

import beldatra.muse.DefaultSink;

public class MuseHTMLSink extends DefaultSink {
    
    private String encoding = "UTF-8";

    /**
     * Printed verbatim after <!DOCTYPE in startDocument.
     */
    private String doctype = "html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"";

    /**
     * Every writing method prints to this writer, so setOut must be called before any event.
     */
    private PrintWriter out;

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getDoctype() {
        return doctype;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public void startDocument() {
        // The declaration uses the encoding at call time and does not change the writer's actual
        // charset. setOut(OutputStream) also reads the encoding when called, so setEncoding must
        // come before both for the two to match.
        out.println("<?xml  version=\"1.0\" encoding=\"" + getEncoding()
                + "\" ?>");
        out.println("<!DOCTYPE " + getDoctype() + " >");
        out.println("<html>");
    }

    public void endDocument() {
        out.println("</html>");
    }

    public void startHeader() {
        out.println("<head>");
    }

    public void endHeader() {
        out.println("</head>");
    }

    public void startBody() {
        out.println("<body>");
    }

    public void endBody() {
        out.println("</body>");
    }

    /**
     * Footer events write nothing.
     */
    public void startFooter() {
    }

    public void endFooter() {
    }

    public PrintWriter getOut() {
        return out;
    }

    public void setOut(PrintWriter out) {
        this.out = out;
    }

    /**
     * The wrapped stream uses the declared encoding and no autoflush, so callers must flush.
     */
    public void setOut(OutputStream os) {
        // Charset.forName throws for an unknown or malformed encoding name.
        this.out = new PrintWriter(new OutputStreamWriter(os, Charset.forName(getEncoding())));
    }

    /**
     * Line width has no effect on HTML output.
     */
    public void setLineWidth(int lw) {
    }

    public void startPara() {
        out.print("<p>");
    }

    /**
     * text escapes the markup characters of the string; rawText writes it unchanged.
     */
    public void text(String txt) {
        out.print(escape(txt));
    }

    public void rawText(String txt) {
        out.print(txt);
    }

    public void endPara() {
        out.println("</p>");
    }

    public void startList() {
        out.print("<ul>");
    }

    public void endList() {
        out.println("</ul>");
    }

    public void startItem() {
        out.print("<li>");
    }

    public void endItem() {
        out.println("</li>");
    }

    public void startQuote() {
        out.println("<blockquote>");
    }

    public void endQuote() {
        out.println("</blockquote>");
    }

    public void startCenter() {
        out.println("<center>");
    }

    public void endCenter() {
        out.println("</center>");
    }

    public void startEnums() {
        out.print("<ol>");
    }

    public void endEnums() {
        out.println("</ol>");
    }

    public void startTitle1() {
        out.print("<h1>");
    }

    public void endTitle1() {
        out.println("</h1>");
    }

    public void startTitle2() {
        out.print("<h2>");
    }

    public void endTitle2() {
        out.println("</h2>");
    }

    public void startTitle3() {
        out.print("<h3>");
    }

    public void endTitle3() {
        out.println("</h3>");
    }

    public void startTitle4() {
        out.print("<h4>");
    }

    public void endTitle4() {
        out.println("</h4>");
    }

    public void startEmph() {
        out.print("<em>");
    }

    public void endEmph() {
        out.print("</em>");
    }

    public void startStrong() {
        out.print("<strong>");
    }

    public void endStrong() {
        out.print("</strong>");
    }

    public void startVerb() {
        out.print("<code>");
    }

    public void endVerb() {
        out.print("</code>");
    }

    public void startUline() {
        out.print("<u>");
    }

    public void endUline() {
        out.print("</u>");
    }

    public void addMetadata(String key, String value) {
        // Only the value is escaped, so the key must already be safe inside an attribute.
        out.print("<meta name=\"" + key + "\" content=\"" + escape(value) + "\" />");
    }

    
    public void separator() {
        out.println("<hr />");
    }

    public void endTable() {
        out.println("</table>");
    }

    public void endTableData() {
        out.println("</td>");
    }

    public void endTableHeader() {
        out.println("</th>");
    }

    public void startTable() {
        out.println("<table>");
    }

    public void startTableData() {
        out.print("<td>");
    }

    public void startTableHeader() {
        out.print("<th>");
    }

    public void endTableRow() {
        out.println("</tr>");
    }

    public void startTableRow() {
        out.println("<tr>");
    }

    public void endMath() {
        // Math is delimited by a backquote on each side rather than by an element, for example
        // `x+1`.
        out.print('`');   
    }

    public void startMath() {
        out.print('`');
    }

    /**
     * Escapes the characters that would otherwise read as markup, in text and in attribute values.
     */
    static String escape(String s) {
        // & is replaced first so the entities added by the later replacements are not escaped
        // again: a<b becomes a&lt;b, not a&amp;lt;b.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
