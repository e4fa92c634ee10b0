package unnamed;

/**
 * One instrument ticker of the configuration: its name, whether it scrolls by itself, its
 * timescale and chart points, and the workspace it mirrors (null for none).
 */
public class PagedItem {
    public String name;
    public boolean autoscroll;
    public int timescale;
    public int chartPts;
    public String mirrorWks;

    public PagedItem(String name, boolean autoscroll, int timescale, int chartPts, String mirrorWks) {
        this.name = name;
        this.autoscroll = autoscroll;
        this.timescale = timescale;
        this.chartPts = chartPts;
        this.mirrorWks = mirrorWks;
    }

    public String getName() {
        return name;
    }

    public boolean isAutoscroll() {
        return autoscroll;
    }

    public int getTimescale() {
        return timescale;
    }

    public int getChartPts() {
        return chartPts;
    }

    public String getMirrorWks() {
        return mirrorWks;
    }

    /** The workspace (an ItemWrapper) the ticker shows, when it brings its own; null otherwise. */
    public Object workspace;

    public Object getWorkspace() {
        return workspace;
    }
}
