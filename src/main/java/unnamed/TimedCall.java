package unnamed;

/**
 * A study series handed out by a TimedCallFactory: a LinearSeries of the given initial capacity
 * whose creation the factory's listener is told about.
 */
public final class TimedCall extends LinearSeries {

    public TimedCall(TimedCallFactory factory, StudyData study, InputSeriesProperty property, int capacity, int version) {
        super(null, study, property, capacity, version);
        factory.notifyListener(this);
    }
}
