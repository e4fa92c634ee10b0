/*
 * Tints a StateListDrawable with one of two colors on each state change: the selected color when
 * state_selected is in the state set, otherwise the normal color, using SRC_ATOP so only the
 * drawable's own pixels are colored.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

public class ColorStateDrawable extends StateListDrawable {
    public int normalColor;
    public int selectedColor;

    public ColorStateDrawable(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean isSelected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
            }
        }

        if (isSelected) {
            this.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        }
        // The filter is set again on every call; super still picks the matching child drawable and
        // reports whether it changed.
        return super.onStateChange(states);
    }
}
