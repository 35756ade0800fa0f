/*
 * Tests citations made through bibtex:FILE:KEY links in the xhtml publisher, using a .bib file
 * written to a temporary folder. They cover numbering and bibliography order, unknown keys,
 * citations kept apart per thread, and how an expanded author list prints back as BibTeX.
 */
package beldatra.muse.html;

import static beldatra.muse.PublishTest.assertInOrder;
import static beldatra.muse.PublishTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import beldatra.muse.DefaultSink;
import beldatra.muse.Publisher;
import beldatra.muse.PublisherFactory;
import bibtex.dom.BibtexEntry;

public class BibtexTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String bib() throws Exception {
		File file = folder.newFile("refs.bib");
		// The file has an @string macro (jacm), a month macro (may), a # concatenation, and a
		// crossref whose parent supplies booktitle. It also has an entry missing a comma, and
		// authors with a von part, a Jr part and "others".
		Files.writeString(file.toPath(), "@string{jacm = \"J. ACM\"}\n"
				+ "@article{knuth, author = {Donald Knuth}, title = {Go To}, journal = jacm, month = may, year = 1974}\n"
				+ "@article{broken, title = {No comma} year = 2000}\n"
				+ "@inproceedings{ludwig, author = {van Beethoven, Jr., Ludwig and Smith, John and others},\n"
				+ "  title = \"Sym\" # \"phonies\", crossref = {proc}, year = 1820}\n"
				+ "@proceedings{proc, booktitle = {Music}}\n");
		return file.getPath();
	}

	@Test
	public void citationsAndBibliography() throws Exception {
		String bib = bib();
		String out = publish("xhtml", "[[bibtex:" + bib + ":knuth]] [[bibtex:" + bib + ":ludwig]] [[bibtex:" + bib
				+ ":knuth]] [[bibtex:" + bib + ":nope]].\n");
		// Each citation takes the next number even when the key repeats, so knuth is both [1] and
		// [3], each with its own bibliography entry. ludwig has no journal, so its venue is the
		// booktitle Music, reached through its crossref. The unknown key nope writes nothing.
		assertInOrder(out, "<p><a href=\"#knuth\">[1]</a> <a href=\"#ludwig\">[2]</a> <a href=\"#knuth\">[3]</a> . </p>",
				"<a name=\"knuth\"></a>[1]", "Donald Knuth, Go To, J. ACM, May, 1974.",
				"<a name=\"ludwig\"></a>[2]", "Ludwig van Beethoven Jr., John Smith, et al., Symphonies, Music, 1820.",
				"<a name=\"knuth\"></a>[3]");
		assertFalse(out.contains("nope"));
	}

	@Test
	public void sessionsOnTwoThreadsKeepTheirOwnCitations() throws Exception {
		String bib = bib();
		Publisher publisher = PublisherFactory.instance("xhtml");
		publisher.startSession("a");
		FutureTask<String> other = new FutureTask<String>(() -> publish("xhtml", "[[bibtex:" + bib + ":knuth]].\n"));
		new Thread(other).start();
		// other.get() waits until the other thread has finished, so session a processes afterwards
		// and must show none of that thread's citations.
		assertTrue(other.get().contains("<a name=\"knuth\">"));
		StringWriter out = new StringWriter();
		publisher.process("a", new StringReader("text\n"), new PrintWriter(out));
		assertFalse(out.toString().contains("knuth"));
	}

	@Test
	public void expandedAuthorsPrintAsBibtex() throws Exception {
		BibtexLinker linker = new BibtexLinker();
		linker.link(new DefaultSink(), "bibtex:" + bib() + ":ludwig", null);
		StringWriter out = new StringWriter();
		((BibtexEntry) linker.getEntries().get(0)).getFieldValue("author").printBibtex(new PrintWriter(out, true));
		// The expected text puts each name back in von Last, Jr, First form, joined by and.
		assertEquals("{van Beethoven, Jr., Ludwig and Smith, John and others}", out.toString());
	}
}
