/*
 * Holds a skin's home screen widget colours as int values and its three fonts as Font2 objects,
 * with plain getters and setters. The fields are also public, so callers may set them directly or
 * through the setters. Until set, every colour is 0 and every font is null, so readers must cope
 * with a null font.
 */
package unnamed;

/**
 * Home screen widget colours and fonts of a skin (the "widget" element).
 */
public class WidgetStyle {
    public int foreColor;
    public int oddBackColor;
    public int evenBackColor;
    public int detailForeColor;
    public Font2 fontNormal;
    public Font2 fontHeader;
    public Font2 detailFont;

    public int getForeColor() {
        return this.foreColor;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
    }

    public int getOddBackColor() {
        return this.oddBackColor;
    }

    public void setOddBackColor(int oddBackColor) {
        this.oddBackColor = oddBackColor;
    }

    public int getEvenBackColor() {
        return this.evenBackColor;
    }

    public void setEvenBackColor(int evenBackColor) {
        this.evenBackColor = evenBackColor;
    }

    public int getDetailForeColor() {
        return this.detailForeColor;
    }

    public void setDetailForeColor(int detailForeColor) {
        this.detailForeColor = detailForeColor;
    }

    public Font2 getFontNormal() {
        return this.fontNormal;
    }

    public void setFontNormal(Font2 fontNormal) {
        this.fontNormal = fontNormal;
    }

    public Font2 getFontHeader() {
        return this.fontHeader;
    }

    public void setFontHeader(Font2 fontHeader) {
        this.fontHeader = fontHeader;
    }

    public Font2 getDetailFont() {
        return this.detailFont;
    }

    public void setDetailFont(Font2 detailFont) {
        this.detailFont = detailFont;
    }
}
