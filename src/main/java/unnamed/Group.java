package unnamed;

/**
 * A user group of the configuration: its name and the feature flags its members get.
 */
public class Group {
    public final String name;
    public final int flags;

    public Group(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }
}
