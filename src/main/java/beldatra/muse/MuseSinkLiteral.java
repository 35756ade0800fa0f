/*
 * Holds the lazily filled Class cache that MuseSink.ROLE reads, and loads classes by name, keeping
 * any ClassNotFoundException as the cause.
 */
package beldatra.muse;

class MuseSinkLiteral {

    static java.lang.Class cachedMuseSinkClass;

    static java.lang.Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException e ) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
