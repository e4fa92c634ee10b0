/*
 * Holds a name and its pipe-separated parts; for example 'a|b' splits into 'a' and 'b', with
 * trailing empty parts dropped by split.
 */
package unnamed;

public class SeriesId {

    public final String name;
    public final String[] parts;

    public SeriesId(String name, String seriesNamesSplit) {
        this.name = name;
        this.parts = seriesNamesSplit.split("\\|");
    }

    public String getName() {
        return name;
    }

    public String[] getParts() {
        return parts;
    }
}
