/*
 * The linking contract that sinks delegate to. ROLE holds this interface's own class name, loaded
 * once and cached in MuseLinkerHelper.
 */
package beldatra.muse;

public interface MuseLinker {
	String ROLE = (MuseLinkerHelper.museLinkerClass == null ? (MuseLinkerHelper.museLinkerClass = MuseLinkerHelper.loadClass(
			"beldatra.muse.MuseLinker")) : MuseLinkerHelper.museLinkerClass).getName();

	void link(MuseSink sink, String link, String text);

	void anchor(MuseSink sink, String anchor);
}
