package unnamed;

/**
 * Chart line colours of a skin (the "chart" element): the colour of alert lines and the default
 * colour of a new drawn line.
 */
public class SizingValues {
    public int alertColor;
    public int defaultLineColor;

    public int getAlertColor() {
        return this.alertColor;
    }

    public void setAlertColor(int alertColor) {
        this.alertColor = alertColor;
    }

    public int getDefaultLineColor() {
        return this.defaultLineColor;
    }

    public void setDefaultLineColor(int defaultLineColor) {
        this.defaultLineColor = defaultLineColor;
    }
}
