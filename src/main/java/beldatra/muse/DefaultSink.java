/*
 * A sink that ignores every structural and text event, so subclasses override only what they
 * render. Its only real behaviour is delegation: block and flow go to the tag handler, and link
 * and anchor go to the linker. Each call passes this sink along and does nothing when that helper
 * is null.
 */
package beldatra.muse;

import java.io.PrintWriter;

public class DefaultSink implements MuseSink {
	public DefaultSink() {
	}

	public void setLineWidth(int lineWidth) {
	}

	public void startDocument() {
	}

	public void endDocument() {
	}

	public void startHeader() {
	}

	public void endHeader() {
	}

	public void startBody() {
	}

	public void endBody() {
	}

	public void startFooter() {
	}

	public void endFooter() {
	}

	public void startPara() {
	}

	public void text(String txt) {
	}

	public void rawText(String text) {
	}

	/**
	 * Receives link and anchor calls; while it is null, both calls are dropped.
	 */
	protected MuseLinker linker;

	/**
	 * Receives block and flow tags; while it is null, those tags produce no output.
	 */
	protected MuseTagHandler tagHandler;

	public void endPara() {
	}

	public void startList() {
	}

	public void endList() {
	}

	public void startItem() {
	}

	public void endItem() {
	}

	public void startQuote() {
	}

	public void endQuote() {
	}

	public void startCenter() {
	}

	public void endCenter() {
	}

	public void startEnums() {
	}

	public void endEnums() {
	}

	public void startTitle1() {
	}

	public void endTitle1() {
	}

	public void startTitle2() {
	}

	public void endTitle2() {
	}

	public void startTitle3() {
	}

	public void endTitle3() {
	}

	public void startTitle4() {
	}

	public void endTitle4() {
	}

	public void startEmph() {
	}

	public void endEmph() {
	}

	public void startStrong() {
	}

	public void endStrong() {
	}

	public void startVerb() {
	}

	public void endVerb() {
	}

	public void startUline() {
	}

	public void endUline() {
	}

	public void addMetadata(String key, String value) {
	}

	public void separator() {
	}

	public void startTable() {
	}

	public void endTable() {
	}

	public void startTableHeader() {
	}

	public void endTableHeader() {
	}

	public void startTableData() {
	}

	public void endTableData() {
	}

	public void startTableRow() {
	}

	public MuseLinker getLinker() {
		return linker;
	}

	public void setLinker(MuseLinker linker) {
		this.linker = linker;
	}

	public void endTableRow() {
	}

	public MuseTagHandler getTagHandler() {
		return tagHandler;
	}

	public void setTagHandler(MuseTagHandler tagHandler) {
		this.tagHandler = tagHandler;
	}

	/**
	 * Passes this sink, so the handler writes through the subclass's overridden methods rather
	 * than to some other target.
	 */
	public void block(String tag, String[][] at, String content) {
		if (tagHandler != null)
			tagHandler.block(this, tag, at, content);
	}

	public void flow(String tag, String[][] at, String content) {
		if (tagHandler != null)
			tagHandler.flow(this, tag, at, content);
	}

	public void link(String link, String text) {
		if (linker != null)
			linker.link(this, link, text);
	}

	public void anchor(String anchor) {
		if (linker != null)
			linker.anchor(this, anchor);
	}

	/**
	 * Writer and encoding are ignored here, so output settings only take effect in a subclass that
	 * overrides these methods.
	 */
	public void setOut(PrintWriter writer) {
	}

	public void setEncoding(String outputEncoding) {
	}

	public void endMath() {
	}

	public void startMath() {
	}
}
