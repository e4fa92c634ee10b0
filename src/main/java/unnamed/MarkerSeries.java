package unnamed;

/**
 * A study series that marks single bars of a study with a symbol; it shows no single value of its own in the study's value line
 * (StudyIndicator.isDisplayable).
 */
public abstract class MarkerSeries extends BaseIndicatorSeries {
}
