package unnamed;

/**
 * A null field means unset, and mergeDefaults fills it. The getters unbox, so reading an unset
 * value throws NullPointerException.
 */
public class Appearance {
    public boolean dark;
    public Float scale;
    public Integer marginStart;
    public Integer colorLight;
    public Integer colorDark;
    public Float height;
    public Boolean visible;

    public Appearance(Float scale, Integer marginStart, Integer colorLight, Integer colorDark, Float height, Boolean visible) {
        this.scale = scale;
        this.marginStart = marginStart;
        this.colorLight = colorLight;
        this.colorDark = colorDark;
        this.height = height;
        this.visible = visible;
    }

    /**
     * Get the height value.
     *
     * @return height
     */
    public float getHeight() {
        return height;
    }

    /**
     * Get the margin value.
     *
     * @return margin start
     */
    public int getMarginStart() {
        return marginStart;
    }

    /**
     * Get the primary color: the light color when dark is set, the dark color otherwise.
     *
     * @return color
     */
    public int getPrimaryColor() {
        return dark ? colorLight : colorDark;
    }

    /**
     * Get the secondary color: the one opposite to the primary color.
     *
     * @return color
     */
    public int getSecondaryColor() {
        return dark ? colorDark : colorLight;
    }

    /**
     * Get the scale value.
     *
     * @return value.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Fills every unset value from the given appearance.
     */
    public void mergeDefaults(Appearance appearance) {
        // Every value of the given appearance must be set, since each getter used here unboxes.
        // The dark flag itself is never merged.
        if (scale == null) scale = appearance.getScale();
        if (marginStart == null) marginStart = appearance.getMarginStart();
        // The given appearance's dark flag decides which color is copied. With dark false, light
        // comes from its light color and dark from its dark color; with dark true, the two are
        // exchanged.
        if (colorLight == null) colorLight = appearance.getSecondaryColor();
        if (colorDark == null) colorDark = appearance.getPrimaryColor();
        if (height == null) height = appearance.getHeight();
        if (visible == null) visible = appearance.isVisible();
    }

    /**
     * Returns whether this is visible.
     *
     * @return true if visible
     */
    public boolean isVisible() {
        return visible;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }
}
