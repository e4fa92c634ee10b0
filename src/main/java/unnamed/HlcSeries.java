package unnamed;

/**
 * A study series that draws high, low and close outputs of a study as bars; it shows no single value of its own in the study's value line
 * (StudyIndicator.isDisplayable).
 */
public abstract class HlcSeries extends BaseIndicatorSeries {
}
