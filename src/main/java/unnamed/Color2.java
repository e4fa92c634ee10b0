package unnamed;

/**
 * An RGB colour of a study output.
 */
public class Color2 {
    /** Colour of a study line that names no colour of its own. */
    public static final Color2 DEFAULT_LINE = new Color2(0, 0, 255);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public Color2(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Color2(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    /** ARGB value; opaque unless an alpha was given. */
    public int getArgb() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color2)) {
            return false;
        }
        Color2 c = (Color2) o;
        return c.red == red && c.green == green && c.blue == blue && c.alpha == alpha;
    }

    @Override
    public int hashCode() {
        return getArgb();
    }

    @Override
    public String toString() {
        return "Color2 [" + red + ", " + green + ", " + blue + "]";
    }
}
