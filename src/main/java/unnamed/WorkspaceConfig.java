package unnamed;

/**
 * The calendar of the configuration (the "calendar" element ConfigXmlWriter2.writeCalendar writes):
 * the name its tab goes by and the source of its events. Without it the calendar does not sync.
 */
public class WorkspaceConfig {
    public final String name;
    public final String source;

    public WorkspaceConfig(String name, String source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
