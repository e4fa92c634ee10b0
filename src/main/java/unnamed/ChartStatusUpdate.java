package unnamed;

/**
 * A change of state of a chart series request: data started coming, or the request ended.
 */
public class ChartStatusUpdate {
    public static final int STARTED = 1;
    public static final int ENDED = 2;

    public final int status;

    public ChartStatusUpdate(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStarted() {
        return status == STARTED;
    }
}
