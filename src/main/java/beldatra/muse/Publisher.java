/*
 * Declares what a publisher offers: turning a reader into output on a print writer under a session
 * id, starting and ending sessions, a sink per id, and its extension, output charset and log.
 */
package beldatra.muse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import org.apache.commons.logging.Log;

public interface Publisher {
    String getExtension();
    void setOutputEncoding(String charset);
    void process(String session, Reader br, PrintWriter pw) throws IOException;
    void startSession(String id);
    void endSession(String id);
    MuseSink getSink(String id);
    void setSink(String id, MuseSink sink);
    void setLog(Log log);
    
}
