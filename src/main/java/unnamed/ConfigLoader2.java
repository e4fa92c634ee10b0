/*
 * Declares an abstract type with a static create method that takes a loader, base URL, language,
 * bit mask and marker.
 */
package unnamed;

public abstract class ConfigLoader2 {

    public static ConfigLoader2 create(ConfigLoader2 loader, String baseUrl, String lang, int mask, Object marker) {
        if ((mask & 1) == 0) {
            int langMask = mask & 2;
            throw null;
        }
        throw null;
    }

}
