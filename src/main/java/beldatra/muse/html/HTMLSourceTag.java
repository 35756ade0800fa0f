/*
 * Renders source and src tags as highlighted code blocks, choosing a jhighlight renderer by
 * language, and passes other tags down the handler chain. Each block gets an id that is unique
 * within this handler, built from its name attribute, and a link back to the previous block with
 * the same name. References written as <<NAME>> in the java renderer's markup become links to the
 * block with that id.
 */
package beldatra.muse.html;

import com.uwyn.jhighlight.renderer.Renderer;
import com.uwyn.jhighlight.renderer.XhtmlRendererFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import beldatra.muse.AbstractTagHandler;
import beldatra.muse.MuseSink;

public class HTMLSourceTag extends AbstractTagHandler {
    /**
     * Maps each base id to the last id handed out for it.
     */
    private Map ids;
    
    public HTMLSourceTag() {
        try {
            // Loading these classes by name runs their static initialisers. A failure is printed
            // and construction continues.
            Class.forName("beldatra.jhighlight.haskell.HaskellXhtmlRenderer");
            Class.forName("beldatra.jhighlight.python.PythonXhtmlRenderer");
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Error instantiating renderer :" + e);
        }
        ids=new HashMap();
    }

    
    public boolean block(MuseSink sink, String tag, String[][] at, String content) {
        if("source".equals(tag) || "src".equals(tag)) {
            String fname=null, lang=null;
            for(int i=0;i<at.length;i++) {
                // hidden=true in any letter case suppresses the whole block, even when it comes
                // after other attributes.
                if("name".equals(at[i][0])) fname=at[i][1];
                else if("language".equals(at[i][0]) || "lang".equals(at[i][0])) lang=at[i][1];
                else if("hidden".equals(at[i][0]) && "true".equalsIgnoreCase(at[i][1])) {
                    return true;
                }
            }
            String hlt;
            try {
                hlt = highlight(content, lang);
            } catch (IOException e) {
                hlt="error";
            }
            
            // Without a name, the base is "id". Blocks named main get main, then main1, then
            // main2: the suffix after the base is parsed and incremented, and previd links each
            // block to the one before it.
            String id, baseid=fname==null?"id":fname;
            String previd=(String)ids.get(baseid);
            if(previd!=null) {
                if(previd.equals(baseid)) {
                    id=baseid+'1';
                } else {
                    id=baseid+(Integer.parseInt(previd.substring(baseid.length()))+1);
                }
            } else {
                id=baseid;
            }
            ids.put(baseid, id);

            /* Changes links like <<aaaaa>>
                This identifies things like <span class="java_operator">&lt;&lt;</span><span class="java_plain">MAIN</span><span class="java_operator">&gt;&gt;</span> */
            StringBuffer sb=new StringBuffer();
            Pattern pat=Pattern.compile("<span class=\"java_operator\">&lt;&lt;</span><span class=\"java_plain\">([^<]+)</span><span class=\"java_operator\">&gt;&gt;</span>");
            Matcher m=pat.matcher(hlt);
            while(m.find()) {
              // $1 is the captured name, so <<MAIN>> becomes a link to #MAIN, the id of a block
              // named MAIN.
              m.appendReplacement(sb, "<a href=\"#$1\">&lt;&lt;$1&gt;&gt;</a>");
            }
            m.appendTail(sb);
            
            sink.rawText("<pre class=\"code\" id=\"" + id + "\">");
            // The anchor and the previous link are written inside the pre element, before the
            // code.
            sink.anchor(id);
            if(previd!=null) {
                sink.link("#"+previd, "previous");
            } 
            sink.rawText(sb.toString());            
            sink.rawText("</pre>");
            return true;
        } 
        // Unhandled tags go to the next handler. With none, false tells the caller the tag was not
        // consumed.
        if(getNext()!=null) return getNext().block(sink, tag, at, content);
        return false;
        
    }

    /**
     * Without a language, java is used; an unknown language returns the content escaped but
     * unhighlighted.
     */
    private String highlight(String content, String lang) throws IOException {
        if(lang==null) lang="java";
        Renderer rend=XhtmlRendererFactory.getRenderer(lang);
        if(rend==null) return MuseHTMLSink.escape(content);
        return rend.highlight(null, content, "UTF-8", true);
    }

    public boolean flow(MuseSink sink, String tag, String[][] at, String content) {
        // Self-closing tags take the same path as blocks, using whatever content the caller
        // passes.
        return block(sink, tag, at, content);
    }

}
