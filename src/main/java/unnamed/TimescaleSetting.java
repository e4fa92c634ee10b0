package unnamed;

/** The "timescale" element of the user configuration: all offered time scales and the default one. */
public class TimescaleSetting {
    public final String all;
    public final String defaultValue;

    public TimescaleSetting(String all, String defaultValue) {
        this.all = all;
        this.defaultValue = defaultValue;
    }

    public String getAll() {
        return all;
    }

    public String getDefault() {
        return defaultValue;
    }
}
