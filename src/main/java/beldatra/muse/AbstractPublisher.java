package beldatra.muse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPublisher implements Publisher {
	protected Log log = LogFactory.getLog(AbstractPublisher.class);

	/**
	 * The parser and the sink are kept per thread, like the session id.
	 */
	protected ThreadLocal<MuseParser> parser = ThreadLocal.withInitial(MuseParser::new);

	protected ThreadLocal<MuseSink> sink = new ThreadLocal<MuseSink>();

	protected ThreadLocal<String> sessionId = new ThreadLocal<String>();

	public AbstractPublisher() {
	}

	public void setOutputEncoding(String outputEncoding) {
		sink.get().setEncoding(outputEncoding);
	}

	/**
	 * Gives the sink only for the id stored in sessionId for the current thread, and null for any
	 * other id. sessionId must be set on this thread first, or get() returns null and equals throws.
	 */
	public MuseSink getSink(String id) {
		if (!sessionId.get().equals(id))
			return null;
		return sink.get();
	}

	/**
	 * A call with an id other than the current thread's is ignored.
	 */
	public void setSink(String id, MuseSink sink) {
		if (!sessionId.get().equals(id))
			return;
		this.sink.set(sink);
	}

	public void setLog(Log log) {
		this.log = log;
	}
}
