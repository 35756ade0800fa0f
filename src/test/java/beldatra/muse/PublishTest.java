/*
 * End-to-end tests that feed Muse text to publishers got by name and check their output. publish
 * starts session "t", sets UTF-8 and processes a string into a StringWriter. assertInOrder looks
 * for each fragment after the end of the one before, so a test fixes the order of the output but
 * not what lies between the fragments. The HTML and BibTeX tests reuse both helpers.
 */
package beldatra.muse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class PublishTest {
	public static String publish(String name, String muse) throws Exception {
		Publisher publisher = PublisherFactory.instance(name);
		publisher.startSession("t");
		publisher.setOutputEncoding("UTF-8");
		StringWriter out = new StringWriter();
		publisher.process("t", new StringReader(muse), new PrintWriter(out));
		return out.toString();
	}

	/**
	 * Fails unless each fragment stands in out after the one before it.
	 */
	public static void assertInOrder(String out, String... fragments) {
		int at = 0;
		for (String fragment : fragments) {
			// Because the search starts from the end of the last match, a fragment listed twice,
			// such as "</tr>", must occur twice.
			int found = out.indexOf(fragment, at);
			assertTrue("no " + fragment + " after " + at + " in\n" + out, found >= 0);
			at = found + fragment.length();
		}
	}

	@Test
	public void xhtmlWritesEachBlockInOrder() throws Exception {
		// Traced through the parser: " - a" opens a list at column 1, "   more" at column 3 goes
		// on with that item, and "   - inner" nests a list. " 1. e" ends the item and the bullet
		// list, then opens a numbered one, and the " || " line starts a table. "#here" is an
		// anchor, not metadata, because the header ends at the first line that is not #key value.
		String out = publish("xhtml", "#title Doc\n#author Me\n* One\n\nsee *this*. and **b** =v= _u_ $m$ a<b&c\nhyph-\nen\n"
				+ "** Two\n - a\n   more\n   - inner\n - b\n 1. e\n Name || Value\nx | 1\ny | 2\n----\n#here\n"
				+ "  quoted\n        centered\n");
		assertInOrder(out, "<head>", "<meta name=\"title\" content=\"Doc\" />", "<meta name=\"author\" content=\"Me\" />",
				"</head>", "<body>", "<h1>One </h1>",
				"<p>see <em>this</em>. and <strong>b</strong> <code>v</code> <u>u</u> `m` a&lt;b&amp;c hyphen </p>", "<h2>Two </h2>",
				"<ul><li>a more <ul><li>inner </li>", "</ul>", "</li>", "<li>b </li>", "</ul>", "<ol><li>e </li>", "</ol>",
				"<table>", "<tr>", "<th>Name </th>", "<th>Value </th>", "</tr>", "<tr>", "<td>x </td>", "<td>1 </td>",
				"</tr>", "<td>y </td>", "</table>", "<hr />", "<a name=\"here\"></a>", "<blockquote>", "quoted </blockquote>",
				"<center>", "centered </center>", "</body>", "</html>");
	}

	@Test
	public void emptyInputGivesTheBareFrame() throws Exception {
		// endsWith leaves whatever comes before <html> unchecked. With no lines, the parser still
		// writes the document, header and body frame.
		assertTrue(publish("xhtml", "").endsWith("<html>\n<head>\n</head>\n<body>\n</body>\n</html>\n"));
	}

	@Test
	public void museWritesMuseBack() throws Exception {
		String out = publish("muse", "#title Doc\n* One\n\nsee *e* and [[http://a.example][a]].\n - i *e* j\n 1. n\n\n  q *e* r\n"
				+ "x | 1\n----\n");
		assertInOrder(out, "#title Doc", "* One", "see *e* and [[http://a.example][a]]. ", " - i *e* j", "1. n", "    q *e* r",
				"x  | 1", "-----");
	}

	@Test
	public void anotherSessionWritesNothing() throws Exception {
		for (String name : new String[] { "xhtml", "muse" }) {
			Publisher publisher = PublisherFactory.instance(name);
			publisher.startSession("a");
			StringWriter out = new StringWriter();
			// Only session "a" was started, so processing as "b" must write nothing.
			publisher.process("b", new StringReader("* x\n"), new PrintWriter(out));
			assertEquals("", out.toString());
		}
	}
}
