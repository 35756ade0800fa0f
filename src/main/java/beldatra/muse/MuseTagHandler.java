package beldatra.muse;

/**
 * 
 * Process tags when MUSE source is like <b>&lt;tag at1=a at2=b &gt; xxxxx
 * &lt;/tag&gt;</b> or <b>&lt;tag at1=a at2=b /&gt;</b>
 * <br>
 * Tags are processed in a chain.
 * The sink should pass every tag to the first tag handler (forming a chain) *or*
 * the tag handler should provide a link to its implementation of <code>MuseTagHandler</code>
 */
public interface MuseTagHandler {
    // Fully qualified name of this interface
    String ROLE = MuseTagHandler.class.getName();

    /** Block version : tag indicates keywords before and after (like <tag>....</tag> )*/
    boolean block(MuseSink sink, String tag, String[][] attributes, String content);
    /** Flow version : tags indicated as a pair keyword (<p urls="ICLP"/> )*/
    boolean flow(MuseSink sink, String tag, String[][] attributes, String content);
}
