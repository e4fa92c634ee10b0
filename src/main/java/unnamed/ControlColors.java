/*
 * Plain holder for the colour values of a skin's controls, one int per control part, each read and
 * written through its own getter and setter. Nothing is computed: every field is 0 until its
 * setter is called, and no setter checks its input.
 */
package unnamed;

/**
 * Colours of a skin's controls (the "controls" element): dialog, search field, drop-down lists,
 * expandable groups, radio buttons and the "more" button.
 */
public class ControlColors {
    /**
     * The fields are public as well as having accessors, so a write through either the field or
     * the setter is seen by the getters.
     */
    public int dialogBackground;
    public int searchBackground;
    public int dropdownBackground;
    public int dropdownItemBackground;
    public int expandableGroupBackground;
    public int radioCheckedBackground;
    public int radioUncheckedBackground;
    public int moreButtonColor;

    public int getDialogBackground() {
        return this.dialogBackground;
    }

    /**
     * Another name for the dialog background, so callers asking for a general background colour
     * get the same value as getDialogBackground.
     */
    public int getBackgroundColor() {
        return getDialogBackground();
    }

    public void setDialogBackground(int dialogBackground) {
        this.dialogBackground = dialogBackground;
    }

    public int getSearchBackground() {
        return this.searchBackground;
    }

    public void setSearchBackground(int searchBackground) {
        this.searchBackground = searchBackground;
    }

    public int getDropdownBackground() {
        return this.dropdownBackground;
    }

    public void setDropdownBackground(int dropdownBackground) {
        this.dropdownBackground = dropdownBackground;
    }

    public int getDropdownItemBackground() {
        return this.dropdownItemBackground;
    }

    public void setDropdownItemBackground(int dropdownItemBackground) {
        this.dropdownItemBackground = dropdownItemBackground;
    }

    public int getExpandableGroupBackground() {
        return this.expandableGroupBackground;
    }

    public void setExpandableGroupBackground(int expandableGroupBackground) {
        this.expandableGroupBackground = expandableGroupBackground;
    }

    /**
     * Checked and unchecked radio colours are kept apart so each state of a radio button can draw
     * its own background.
     */
    public int getRadioCheckedBackground() {
        return this.radioCheckedBackground;
    }

    public void setRadioCheckedBackground(int radioCheckedBackground) {
        this.radioCheckedBackground = radioCheckedBackground;
    }

    public int getRadioUncheckedBackground() {
        return this.radioUncheckedBackground;
    }

    public void setRadioUncheckedBackground(int radioUncheckedBackground) {
        this.radioUncheckedBackground = radioUncheckedBackground;
    }

    public int getMoreButtonColor() {
        return this.moreButtonColor;
    }

    public void setMoreButtonColor(int moreButtonColor) {
        this.moreButtonColor = moreButtonColor;
    }
}
