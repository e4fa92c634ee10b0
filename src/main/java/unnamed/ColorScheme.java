/*
 * Holds six ARGB color ints for a UI theme, each with an int getter and a hex-string getter via
 * ColorUtils. Text, primary and background get defaults in field initializers, while light, dark
 * and muted are set in the constructor. The OrDefault getters, getPrimaryColor and getTextColor
 * treat 0 as unset and return the built-in default instead, so a color set to 0 never comes out of
 * them. Icon and tint getters reuse the light and dark defaults.
 */
package unnamed;

import android.graphics.Color;

public class ColorScheme {
    public int lightColor;
    public int darkColor;
    public int mutedColor;
    public int textColor = Color.parseColor("#ffaaaaaa");
    public int primaryColor = Color.parseColor("#ff101010");
    public int backgroundColor = Color.parseColor("#ff000000");

    public ColorScheme() {
        this.lightColor = Color.parseColor("#99cccccc");
        this.darkColor = Color.parseColor("#99333333");
        this.mutedColor = Color.parseColor("#55666666");
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Uses the raw getter, so a background of 0 is formatted as is and not replaced by the
     * default.
     */
    public String getBackgroundColorHex() {
        return ColorUtils.toHex(getBackgroundColor());
    }

    public int getPrimaryColor() {
        int primaryColor = this.primaryColor;
        // 0 counts as unset: after setPrimaryColor(0) this returns the opaque near-black default,
        // not transparent.
        if (primaryColor != 0) {
            return primaryColor;
        }
        return Color.parseColor("#ff101010");
    }

    public String getPrimaryColorHex() {
        return ColorUtils.toHex(getPrimaryColor());
    }

    /**
     * Unlike getLightColor, this substitutes the constructor default when the stored value is 0.
     */
    public int getLightColorOrDefault() {
        if (getLightColor() != 0) {
            return getLightColor();
        }
        return Color.parseColor("#99cccccc");
    }

    public int getDarkColorOrDefault() {
        if (getDarkColor() != 0) {
            return getDarkColor();
        }
        return Color.parseColor("#99333333");
    }

    public int getBackgroundColorOrDefault() {
        if (getBackgroundColor() != 0) {
            return getBackgroundColor();
        }
        return Color.parseColor("#ff000000");
    }

    public int getTextColor() {
        int textColor = this.textColor;
        if (textColor != 0) {
            return textColor;
        }
        return Color.parseColor("#ffaaaaaa");
    }

    public String getTextColorHex() {
        return ColorUtils.toHex(getTextColor());
    }

    public int getTextColorValue() {
        return getTextColor();
    }

    public int getMutedColorOrDefault() {
        if (getMutedColor() != 0) {
            return getMutedColor();
        }
        return Color.parseColor("#55666666");
    }

    public int getLightColor() {
        return this.lightColor;
    }

    /**
     * Formats the raw value, so a light color set to 0 yields the hex of 0 and not the hex of the
     * default; the dark and muted hex getters behave the same way.
     */
    public String getLightColorHex() {
        return ColorUtils.toHex(getLightColor());
    }

    public int getDarkColor() {
        return this.darkColor;
    }

    public String getDarkColorHex() {
        return ColorUtils.toHex(getDarkColor());
    }

    public int getMutedColor() {
        return this.mutedColor;
    }

    public String getMutedColorHex() {
        return ColorUtils.toHex(getMutedColor());
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLightColor(int color) {
        this.lightColor = color;
    }

    public void setDarkColor(int color) {
        this.darkColor = color;
    }

    public void setMutedColor(int color) {
        this.mutedColor = color;
    }

    /** iconColor, and iconSecondaryColor for a pressed icon. */
    public int getIconColor() {
        return getLightColorOrDefault();
    }

    public int getIconPressedColor() {
        return getDarkColorOrDefault();
    }

    /**
     * getTintColor and getTint give the same value as getIconPressedColor: the dark color, or its
     * default when 0.
     */
    public int getTintColor() {
        return getDarkColorOrDefault();
    }

    public int getTint() {
        return getDarkColorOrDefault();
    }
}
