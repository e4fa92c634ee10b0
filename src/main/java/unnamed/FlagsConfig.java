package unnamed;

/**
 * A configuration element that grants features through flag bits (see FlagUtils): the ads-free
 * element of the ads settings and the trial element of the session. No bits are set until the
 * configuration sets them.
 */
public class FlagsConfig {
    public int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
