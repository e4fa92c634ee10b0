package unnamed;

import android.content.res.Resources;

/**
 * Sizes of a screen's layout parts, read from the app's dimension resources.
 */
public class LayoutMetrics {
    public final IconMetrics iconMetrics;

    public LayoutMetrics(Resources resources) {
        int side = (int) resources.getDimension(Dimens.actionBarIconSize);
        this.iconMetrics = new IconMetrics(side, side);
    }

    public IconMetrics getIconMetrics() {
        return iconMetrics;
    }

    /** Width and height of an action bar icon, in pixels. */
    public static class IconMetrics {
        public final int width;
        public final int height;

        public IconMetrics(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getSizes2() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
