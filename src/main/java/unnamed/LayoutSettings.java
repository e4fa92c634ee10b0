package unnamed;

/**
 * The grid layout of the quote lists: how many columns a row of quotes takes, and whether trade
 * placeholders go between the rows. The controller holds none until a layout is set.
 */
public class LayoutSettings {
    public int columns;
    public boolean enabled;

    public LayoutSettings(int columns, boolean enabled) {
        this.columns = columns;
        this.enabled = enabled;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
