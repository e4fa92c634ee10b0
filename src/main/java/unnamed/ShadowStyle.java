/*
 * Holds six independent colour values as plain ints, each read and written through its own getter
 * and setter with no checks or conversion; whatever fills it sets them one by one.
 */
package unnamed;

/**
 * Economic calendar colours of a skin (the "calendar" element): text and background for events
 * of low, medium and high impact.
 */
public class ShadowStyle {
    /**
     * Every field starts at 0 until its setter runs, so a colour that is never set reads as 0.
     */
    public int lowForeColor;
    public int mediumForeColor;
    public int highForeColor;
    /**
     * The background colours pair with the fore colours by impact level (low, medium, high), but
     * nothing here ties a pair together.
     */
    public int lowColor;
    public int mediumColor;
    public int highColor;

    public int getLowForeColor() {
        return this.lowForeColor;
    }

    public void setLowForeColor(int lowForeColor) {
        this.lowForeColor = lowForeColor;
    }

    public int getMediumForeColor() {
        return this.mediumForeColor;
    }

    public void setMediumForeColor(int mediumForeColor) {
        this.mediumForeColor = mediumForeColor;
    }

    public int getHighForeColor() {
        return this.highForeColor;
    }

    public void setHighForeColor(int highForeColor) {
        this.highForeColor = highForeColor;
    }

    public int getLowColor() {
        return this.lowColor;
    }

    public void setLowColor(int lowColor) {
        this.lowColor = lowColor;
    }

    public int getMediumColor() {
        return this.mediumColor;
    }

    public void setMediumColor(int mediumColor) {
        this.mediumColor = mediumColor;
    }

    public int getHighColor() {
        return this.highColor;
    }

    public void setHighColor(int highColor) {
        this.highColor = highColor;
    }
}
