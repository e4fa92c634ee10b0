package unnamed;

/**
 * Holds the chart context a chart follows; it is replaced when the chart is given another one.
 */
public final class ContextHolder {
    public volatile ChartContext context;

    public ContextHolder(ChartContext context) {
        this.context = context;
    }

    public ChartContext get() {
        return context;
    }

    public void set(ChartContext context) {
        this.context = context;
    }
}
