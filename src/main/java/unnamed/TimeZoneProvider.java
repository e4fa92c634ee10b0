package unnamed;

/** The time zone the study menu shows times in. */
public class TimeZoneProvider {
}
