/*
 * Creates OutputSeries from a study and an option, optionally with an id; the two shared factory
 * constants are set when the interface initialises.
 */
package unnamed;

public interface ServiceFactory {
    ServiceFactory PRIMARY_FACTORY = TimedCallFactory.getDefault();

    ServiceFactory SECONDARY_FACTORY = RequestPool.getInstance();

    OutputSeries createCall(StudyData study, InputSeriesProperty option);

    OutputSeries createCallWithId(StudyData study, int id, InputSeriesProperty option);
}
