package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

/**
 * Theming of views from the current style: the ThemeHost gives the app's typefaces, main handler
 * and the current ChartStyle.
 */
public final class ThemeUtils {

    /**
     * Reads the application's typefaces and handler and the application's current style at each
     * call, so it follows a change of style without a refresh.
     */
    public static final class AppThemeHost implements ThemeHost {
        @Override
        public Typeface getRegularTypeface() {
            return AbstractBaseApplication.getRegularTypeface();
        }

        @Override
        public Typeface getBoldTypeface() {
            return AbstractBaseApplication.getBoldTypeface();
        }

        @Override
        public void refresh() {
        }

        @Override
        public Handler getHandler() {
            return AbstractBaseApplication.mainHandler;
        }

        @Override
        public ChartStyle getDataSource() {
            return AbstractBaseApplication.getActiveSession();
        }
    }

    public static final ThemeHost HOST = new AppThemeHost();

    /** A row of buttons with the style's dividers, sharing its width. */
    public static IcsLinearLayout createLayout(Context context, ChartStyle style, int count) {
        return ViewUtils.createItemsLayout(context, style, count, LinearLayout.HORIZONTAL);
    }

    public static ThemeHost getThemeHost(Context context) {
        return HOST;
    }

    public static ThemeHost getHost(Context context) {
        return HOST;
    }

    public static ThemeHost getTheme(Context context) {
        return HOST;
    }

    public static ThemeHost createThemeHost(Context context) {
        return new AppThemeHost();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The style's foreground colour, or its background colour for text on an inverted surface.
     */
    public static int resolveTextColor(ChartStyle style, boolean inverse) {
        return inverse ? style.getFlags() : style.getWeight();
    }

    public static int getTextColor(ChartStyle style, boolean inverse) {
        return resolveTextColor(style, inverse);
    }

    public static void applyTypeface(TextView view, Typeface typeface) {
        if (view != null && typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public static void applyTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /**
     * The host's regular typeface and the foreground colour of its style.
     */
    public static void applyTextStyle(TextView view, ThemeHost host) {
        applyTypeface(view, host.getRegularTypeface());
        view.setTextColor(resolveTextColor(host.getDataSource(), false));
    }

    public static void applyToView(TextView view, ThemeHost host) {
        applyTextStyle(view, host);
    }

    public static void applyMessageStyle(TextView view, ThemeHost host) {
        applyTextStyle(view, host);
    }

    /**
     * The host's bold typeface and the foreground colour of its style; nothing for a dialog whose
     * title view is not created yet.
     */
    public static void applyTitleStyle(TextView view, ThemeHost host) {
        applyTypeface(view, host.getBoldTypeface());
        if (view != null) view.setTextColor(resolveTextColor(host.getDataSource(), false));
    }

    public static int getTextAppearance(Context context) {
        return android.R.style.TextAppearance_Medium;
    }

    public static void applyTextAppearance(TextView view, int appearance) {
        view.setTextAppearance(appearance);
    }

    /**
     * The style's background behind the list, also while it scrolls.
     */
    public static void applyTheme(AbsListView list, ChartStyle style) {
        list.setBackgroundColor(style.getFlags());
        list.setCacheColorHint(style.getFlags());
    }

    public static void styleListView(AbsListView list, ChartStyle style) {
        applyTheme(list, style);
    }

    /**
     * A background in color while pressed or selected, clear otherwise.
     */
    public static Drawable createBackgroundDrawable(int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(color));
        drawable.addState(new int[0], new ColorDrawable(0));
        return drawable;
    }

    public static void tintImage(ImageView view, int resId, int color, int pressedColor, Resources resources) {
        view.setImageDrawable(ViewUtils.stateDrawable(resources.getDrawable(resId, null), color, pressedColor));
    }

    public static void setIconTint(ImageView view, int resId, int color, int pressedColor, Resources resources) {
        tintImage(view, resId, color, pressedColor, resources);
    }
}
