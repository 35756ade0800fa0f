/*
 * Keeps a static registry from name to publisher, filled when the class loads with an HTML
 * publisher under "xhtml" and a MUSE publisher under "muse". instance returns the registered
 * object itself, shared by every caller, or null for an unknown name.
 */
package beldatra.muse;

import java.util.HashMap;
import java.util.Map;

import beldatra.muse.html.HTMLPublisher;
import beldatra.muse.muse.MusePublisher;

public class PublisherFactory {

    private static Map publishers = new HashMap();
    
    
	static {
	   register(new HTMLPublisher(), "xhtml");
	   register(new MusePublisher(), "muse");
	}
	
    /**
     * Registering a name that is already present replaces the earlier publisher.
     */
    public static void register(Publisher pub, String name) {
        publishers.put(name, pub);
    }
    
	public static Publisher instance(String name) {
	    return (Publisher)publishers.get(name);
	}
}
