package unnamed;

/**
 * An RGB colour of a study output.
 */
public final class Color2 {
    /** Colour of a study line that names no colour of its own. */
    public static final Color2 DEFAULT_LINE = new Color2(0, 0, 255);

    private final int red;
    private final int green;
    private final int blue;

    public Color2(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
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

    /** Opaque ARGB value. */
    public int getArgb() {
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color2)) {
            return false;
        }
        Color2 c = (Color2) o;
        return c.red == red && c.green == green && c.blue == blue;
    }

    @Override
    public int hashCode() {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return "Color2 [" + red + ", " + green + ", " + blue + "]";
    }
}
