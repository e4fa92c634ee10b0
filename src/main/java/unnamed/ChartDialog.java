package unnamed;

/**
 * A dialog a chart host creates for an activity (see ChartSettings2.createDialog).
 */
public interface ChartDialog {
}
