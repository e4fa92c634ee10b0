package unnamed;

/**
 * Round button colour of a skin (the "button" element).
 */
public class OverlayStyle {
    public int buttonColor;

    public int getColor() {
        return this.buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }
}
