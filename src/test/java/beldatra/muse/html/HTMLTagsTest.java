/*
 * Checks the HTML written for links, anchors, the example, verbatim, literal, unknown and src
 * tags, and the byte encoding of MuseHTMLSink.
 */
package beldatra.muse.html;

import static beldatra.muse.PublishTest.assertInOrder;
import static beldatra.muse.PublishTest.publish;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class HTMLTagsTest {
	@Test
	public void linksAndAnchors() throws Exception {
		// Link text is escaped, and the link with no text shows its url as its text.
		assertInOrder(publish("xhtml", "#here\n[[http://a.example/x][a<b]] and [[http://a.example/y]].\n"),
				"<a name=\"here\"></a>", "<p><a href=\"http://a.example/x\">a&lt;b</a> and ",
				"<a href=\"http://a.example/y\">http://a.example/y</a>. </p>");
	}

	@Test
	public void basicTags() throws Exception {
		String out = publish("xhtml", "<example>\nx < y\n</example>\n<verbatim>x < y</verbatim>\n<literal>x < y</literal>\n"
				+ "<unknown a=\"1\">gone</unknown>\n<literal>rest\nof input\n");
		// The example content starts with the newline after <example> and ends with the one before
		// </example>, which gives "\nx &lt; y\n". verbatim escapes its content and literal does
		// not. The unknown tag is dropped, and the unclosed literal runs to the end of input.
		assertInOrder(out, "<pre class=\"example\">\nx &lt; y\n</pre>x &lt; y", "x < y", "rest\nof input</body>");
		assertFalse(out.contains("gone"));
	}

	@Test
	public void sourceBlocks() throws Exception {
		String out = publish("xhtml", "<src lang=\"java\" name=\"main\">\n<<helper>>\n</src>\n<src lang=java name=main>int b;</src>\n"
				+ "<src name=\"helper\" hidden=\"true\">secret</src>\n<src name=\"helper\"/>\n<src lang=\"haskell\">a<b</src>\n");
		// Unquoted attributes such as lang=java are expected to work like quoted ones. A second
		// block named main gets id main1 and a link to the previous block, and the hidden block's
		// text must not appear.
		assertInOrder(out, "<pre class=\"code\" id=\"main\"><a name=\"main\"></a>",
				"<a href=\"#helper\">&lt;&lt;helper&gt;&gt;</a>", "</pre>", "<pre class=\"code\" id=\"main1\">",
				"<a href=\"#main\">previous</a>", "</pre><pre class=\"code\" id=\"helper\">", "a&lt;b</pre>");
		assertFalse(out.contains("secret"));
	}

	@Test
	public void streamOutputUsesTheDeclaredEncoding() throws Exception {
		MuseHTMLSink sink = new MuseHTMLSink();
		sink.setEncoding("ISO-8859-1");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		sink.setOut(bytes);
		sink.text("\u00e9");
		sink.getOut().flush();
		assertArrayEquals(new byte[] { (byte) 0xe9 }, bytes.toByteArray());
	}
}
