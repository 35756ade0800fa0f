/*
 * Loads and caches a class by name, turning a missing class into NoClassDefFoundError with the
 * original cause attached.
 */
package beldatra.muse;

class MuseLinkerHelper {
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class museLinkerClass;
}
