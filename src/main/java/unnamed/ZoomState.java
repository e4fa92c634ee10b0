package unnamed;

/**
 * A zoom step as ChartZoomHandler hands it to its listeners: the scale kind and the factor.
 */
public class ZoomState {
    public final boolean logScale;
    public final float zoomFactor;

    public ZoomState(boolean logScale, float zoomFactor) {
        this.logScale = logScale;
        this.zoomFactor = zoomFactor;
    }
}
