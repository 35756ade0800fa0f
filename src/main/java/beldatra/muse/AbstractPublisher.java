package beldatra.muse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPublisher implements Publisher {
	/**
	 * Looks the class up once and caches it in abstractPublisherClass.
	 */
	protected Log log = LogFactory.getLog(abstractPublisherClass == null ? (abstractPublisherClass = loadClass("beldatra.muse.AbstractPublisher")) : abstractPublisherClass);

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

	static Class abstractPublisherClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A failed lookup is rethrown as NoClassDefFoundError, with the original exception
			// kept as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
