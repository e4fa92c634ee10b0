package unnamed;

/**
 * A study series that fills the area between two outputs of a study; it shows no single value of its own in the study's value line
 * (StudyIndicator.isDisplayable).
 */
public abstract class FillSeries extends BaseIndicatorSeries {
}
