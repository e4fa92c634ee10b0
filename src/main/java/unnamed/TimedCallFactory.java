/*
 * Creates TimedCall output series for study data, passing itself, the current limit and an id that
 * is 0 unless given. Produced series reach an optional listener through notifyListener. The holder
 * class creates the default instance with a limit of 1000 and no listener on first use.
 */
package unnamed;

public final class TimedCallFactory implements ServiceFactory {
    /**
     * limit is not final, and each TimedCall receives its value at creation, so a change affects
     * only calls created later.
     */
    public int limit;
    public final OutputSeriesListener listener;

    public static abstract class DefaultHolder {
        public static final TimedCallFactory defaultInstance = new TimedCallFactory(1000, null);

        public static TimedCallFactory getInstance() {
            return defaultInstance;
        }
    }

    public TimedCallFactory(int i, OutputSeriesListener outputSeriesListener) {
        this.limit = i;
        this.listener = outputSeriesListener;
    }

    public static TimedCallFactory getDefault() {
        return DefaultHolder.getInstance();
    }

    @Override // unnamed.ServiceFactory
    public OutputSeries createCall(StudyData studyData, InputSeriesProperty inputSeriesProperty) {
        return new TimedCall(this, studyData, inputSeriesProperty, this.limit, 0);
    }

    @Override // unnamed.ServiceFactory
    public OutputSeries createCallWithId(StudyData studyData, int i, InputSeriesProperty inputSeriesProperty) {
        return new TimedCall(this, studyData, inputSeriesProperty, this.limit, i);
    }

    public void notifyListener(OutputSeries outputSeries) {
        OutputSeriesListener outputSeriesListener = this.listener;
        // A null listener makes notification a no-op, as with the default instance.
        if (outputSeriesListener != null) {
            outputSeriesListener.onOutputSeries(outputSeries);
        }
    }
}
