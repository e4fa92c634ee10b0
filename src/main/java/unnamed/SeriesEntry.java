package unnamed;

/**
 * A pair of two values. Its users read it under their own names: a series factory and whether it
 * is enabled, a configuration's changes and its workspace, a flag and an instrument.
 */
public class SeriesEntry {
    public Object first;
    public Object second;

    public SeriesEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public SeriesFactory getFactory() {
        return (SeriesFactory) first;
    }

    public void setFactory(SeriesFactory factory) {
        this.first = factory;
    }

    public Boolean getEnabled() {
        return (Boolean) second;
    }

    public Object getChanges() {
        return first;
    }

    public Object getWorkspace() {
        return second;
    }

    public Object getFlag() {
        return first;
    }

    public Object getInstrument() {
        return second;
    }
}
