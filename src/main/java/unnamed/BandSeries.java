package unnamed;

/**
 * A study series that draws a band (upper and lower line) of a study; it shows no single value of its own in the study's value line
 * (StudyIndicator.isDisplayable).
 */
public abstract class BandSeries extends BaseIndicatorSeries {
}
