/*
 * Holds the text, border and fill colors as ARGB ints, with getters that also give each one as a
 * hex ARGB string through ColorUtils.
 */
package unnamed;

import android.graphics.Color;

public class ColorSettings {
	public int textColor = Color.BLACK;
	public int borderColor = Color.BLACK;
	/**
	 * Zero as an ARGB int is fully transparent, so there is no fill by default.
	 */
	public int fillColor = 0;

	public int getTextColor() {
		return textColor;
	}

	public String getTextColorHex() {
		return ColorUtils.toHexArgb(getTextColor());
	}

	public int getFillColor() {
		return fillColor;
	}

	public String getFillColorHex() {
		return ColorUtils.toHexArgb(getFillColor());
	}

	public int getBorderColor() {
		return borderColor;
	}

	public String getBorderColorHex() {
		return ColorUtils.toHexArgb(getBorderColor());
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
}
