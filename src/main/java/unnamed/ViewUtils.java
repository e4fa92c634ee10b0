/*
 * Styles views from the application's active ChartStyle and its typefaces, and tints icons by
 * state. currentStyle() fetches the style on every call, so each helper uses whichever style is
 * active at that moment. Views already styled keep their colours. Most public names are aliases
 * that forward to a few core methods: applyStyle, applyHeaderStyle, applyEmptyStyle,
 * applyListStyle, stateDrawable and setTintedIcon. Others build action-sheet rows and buttons,
 * shrink text to fit, and pair a pager with a page counter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

/**
 * Styles views with the app's typefaces and the colours of the current style (the application's
 * ChartStyle: foreground, background, muted and accent colours), and tints icons.
 */
public final class ViewUtils {

    /**
     * No caching: every helper reads the style again.
     */
    private static ChartStyle currentStyle() {
        return AbstractBaseApplication.getActiveSession();
    }

    private static Typeface regular() {
        return AbstractBaseApplication.getRegularTypeface();
    }

    private static Typeface bold() {
        return AbstractBaseApplication.getBoldTypeface();
    }

    /**
     * A null view is ignored. If the regular typeface is not loaded, the view keeps its own.
     */
    public static void applyTypeface(TextView view) {
        if (view != null && regular() != null) {
            view.setTypeface(regular());
        }
    }

    public static void applyDefaultFont(TextView view) {
        applyTypeface(view);
    }

    /**
     * Regular typeface and the foreground colour: the plain text of the screens.
     */
    public static void applyStyle(TextView view) {
        if (view == null) {
            return;
        }
        applyTypeface(view);
        // The foreground colour comes from textColorFor, meaning the style's getWeight.
        view.setTextColor(textColorFor(currentStyle()));
    }

    public static TextView applyStyle(Context context, CharSequence text) {
        return createTextView(context, text);
    }

    public static void applyTextStyle(TextView view) {
        applyStyle(view);
    }

    public static void styleText(TextView view) {
        applyStyle(view);
    }

    public static void style(TextView view) {
        applyStyle(view);
    }

    public static void styleDefault(TextView view) {
        applyStyle(view);
    }

    public static void styleTextView(TextView view) {
        applyStyle(view);
    }

    public static void styleAsItem(TextView view) {
        applyStyle(view);
    }

    public static void styleValue(TextView view) {
        applyStyle(view);
    }

    public static void applyValueStyle(TextView view) {
        applyStyle(view);
    }

    public static void styleCheckBox(CheckBox view) {
        applyStyle(view);
    }

    public static void styleEditText(EditText view) {
        applyStyle(view);
        // Hints take the muted colour, while the text keeps the foreground colour set by
        // applyStyle.
        view.setHintTextColor(currentStyle().getMutedColor());
    }

    /**
     * The label of an input: regular typeface and the foreground colour.
     */
    public static void applyLabelStyle(TextView view) {
        applyStyle(view);
    }

    public static void styleLabel(TextView view) {
        applyLabelStyle(view);
    }

    /**
     * Bold typeface and the foreground colour.
     */
    public static void applyHeaderStyle(TextView view) {
        if (view == null) {
            return;
        }
        // The bold face is applied only when it is loaded. The colour is set in either case.
        if (bold() != null) {
            view.setTypeface(bold());
        }
        view.setTextColor(textColorFor(currentStyle()));
    }

    public static void applyHeadingStyle(TextView view) {
        applyHeaderStyle(view);
    }

    public static void applyTitleStyle(TextView view) {
        applyHeaderStyle(view);
    }

    public static void styleHeader(TextView view) {
        applyHeaderStyle(view);
    }

    public static void styleHeaderText(TextView view) {
        applyHeaderStyle(view);
    }

    public static void styleAsHeader(TextView view) {
        applyHeaderStyle(view);
    }

    public static void setupTitle(TextView view) {
        applyHeaderStyle(view);
    }

    /**
     * Regular typeface and the muted colour, for empty lists and secondary notes.
     */
    public static void applyEmptyStyle(TextView view) {
        if (view == null) {
            return;
        }
        applyTypeface(view);
        // Empty-state text uses the muted colour instead of the foreground colour.
        view.setTextColor(currentStyle().getMutedColor());
    }

    public static void applyEmptyTextStyle(TextView view) {
        applyEmptyStyle(view);
    }

    public static void styleEmptyText(TextView view) {
        applyEmptyStyle(view);
    }

    public static void applyAltStyle(View view) {
        // Views that are not TextViews are left untouched.
        if (view instanceof TextView) {
            applyEmptyStyle((TextView) view);
        }
    }

    /**
     * Regular typeface and the accent colour, for links.
     */
    public static void applyLinkStyle(TextView view) {
        applyTypeface(view);
        view.setTextColor(currentStyle().getAccentColor());
        // Both the plain text and any link spans take the accent colour.
        view.setLinkTextColor(currentStyle().getAccentColor());
    }

    public static void hide(TextView view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The style's background behind the list, also while it scrolls, and no divider colour of the
     * platform.
     */
    public static void applyListStyle(AbsListView list) {
        // The style's getFlags value is used as the background colour. The cache hint uses the
        // same value, so scrolling frames draw on that colour.
        int background = currentStyle().getFlags();
        list.setBackgroundColor(background);
        list.setCacheColorHint(background);
        // Only ListView has dividers. They become a 1-pixel line in the muted colour.
        if (list instanceof android.widget.ListView) {
            ((android.widget.ListView) list).setDivider(new ColorDrawable(currentStyle().getMutedColor()));
            ((android.widget.ListView) list).setDividerHeight(1);
        }
    }

    public static void styleListView(AbsListView list) {
        applyListStyle(list);
    }

    public static void configureListView(AbsListView list) {
        applyListStyle(list);
    }

    public static TextView createTextView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        applyStyle(view);
        return view;
    }

    public static TextView createLabel(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        applyLabelStyle(view);
        return view;
    }

    public static HoloButton createButton(Context context, CharSequence text) {
        HoloButton button = new HoloButton(context);
        button.setText(text);
        return button;
    }

    /**
     * The row (or column) that holds the buttons of an action sheet, with dividers of the style's
     * muted colour between them.
     */
    public static IcsLinearLayout createItemsLayout(Context context, ChartStyle style, int count, int orientation) {
        IcsLinearLayout layout = new IcsLinearLayout(context);
        layout.setOrientation(orientation);
        // With weightSum equal to count, each child of weight 1 gets 1/count of the width. For
        // example, 3 buttons each take a third.
        if (orientation == LinearLayout.HORIZONTAL) {
            layout.setWeightSum(count);
        }
        GradientDrawable divider = new GradientDrawable();
        // The divider colour comes from the style passed in, not from the active style.
        divider.setColor(ColorUtils.parseHexColor(style.getFontSmallHex()));
        // The divider is density pixels thick after truncation to int, roughly 1dp. For example, a
        // density of 2.75 gives 2 pixels.
        divider.setSize((int) AbstractBaseApplication.density, (int) AbstractBaseApplication.density);
        layout.setDividerDrawable(divider);
        return layout;
    }

    /**
     * One button of an action sheet: the label in the style's text colour, sharing a row equally.
     */
    public static View createItemView(Context context, CharSequence label, ChartStyle style, int orientation) {
        HoloButton button = createButton(context, label);
        // The text colour comes from the passed style's getTextColor, not from textColorFor.
        button.setTextColor(style.getTextColor());
        applyTypeface(button);
        // In a horizontal row, width 0 with weight 1 splits the row evenly against
        // createItemsLayout's weightSum. In a column, each button fills the width.
        button.setLayoutParams(orientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Makes the text of a one-line view smaller until it fits the view's width.
     */
    public static void fitText(TextView view) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // A view that is not laid out yet has a width of 0 or less, and nothing is done. Empty
        // text needs no fitting either.
        if (width <= 0 || TextUtils.isEmpty(view.getText())) {
            return;
        }
        float size = view.getTextSize();
        // The floor is 6 scaled pixels. For example, a scaledDensity of 2 gives 12 px.
        float minimum = 6 * AbstractBaseApplication.scaledDensity;
        String text = view.getText().toString();
        // Each step shrinks the text by 1 px and measures again with the view's paint, which
        // setTextSize updates. It stops once the text fits or the floor is reached. The whole text
        // is measured as one line.
        while (size > minimum && view.getPaint().measureText(text) > width) {
            size -= 1;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static int makeMeasureSpec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public static int measureSpec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public static boolean isRtl() {
        return AbstractBaseApplication.isRtl;
    }

    public static boolean isRightToLeft() {
        return AbstractBaseApplication.isRtl;
    }

    public static boolean supportsRtl() {
        // Layout-direction support starts at API 17.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** The layout runs right to left (fragments mirror their rows). */
    public static boolean isThemeEnabled() {
        // This returns the same RTL flag as isRtl.
        return AbstractBaseApplication.isRtl;
    }

    /** The brand logo for the style: the alternate one on a dark background. */
    public static Drawable getLogoDrawable(ChartStyle style, android.content.res.Resources resources) {
        // A null style counts as light. Darkness is judged from getFlags, which is also the list
        // background.
        boolean dark = style != null && ColorUtils.isDark(style.getFlags());
        return resources.getDrawable(dark ? IconIds.alternateLogo : IconIds.defaultLogo, null);
    }

    public static boolean isDarkTheme() {
        return ColorUtils.isDark(currentStyle().getFlags());
    }

    public static int textColorFor(ChartStyle style) {
        // The foreground colour is the style's getWeight.
        return style.getWeight();
    }

    /**
     * The selected tab shows the accent colour, the others the foreground colour.
     */
    public static int getTabTextColor(ChartStyle style, boolean selected) {
        return selected ? style.getAccentColor() : style.getWeight();
    }

    /**
     * The drawable tinted with color, and with pressedColor while pressed (color too when
     * pressedColor is 0).
     */
    public static Drawable stateDrawable(Drawable drawable, int color, int pressedColor) {
        // mutate() keeps the tint from reaching other drawables loaded from the same resource.
        // wrap() allows tinting on older platforms.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        // 0 means no pressed colour. For example, red with 0 stays red in every state.
        int pressed = pressedColor == 0 ? color : pressedColor;
        // The first matching state set wins. Pressed and selected take the pressed colour, and the
        // empty set catches every other state, so it must stay last.
        DrawableCompat.setTintList(tinted, new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, pressed, color}));
        return tinted;
    }

    public static Drawable tintedDrawable(int resId, int color, int pressedColor) {
        return stateDrawable(ContextCompat.getDrawable(AbstractBaseApplication.appContext, resId), color, pressedColor);
    }

    public static Drawable createDrawable(int resId, int color, int pressedColor) {
        return tintedDrawable(resId, color, pressedColor);
    }

    public static Drawable createIconDrawable(int resId, int color, int pressedColor) {
        return tintedDrawable(resId, color, pressedColor);
    }

    public static Drawable createStateDrawable(int resId, int color, int pressedColor) {
        return tintedDrawable(resId, color, pressedColor);
    }

    public static void setTintedIcon(ImageView view, int resId, int color, int pressedColor) {
        view.setImageDrawable(tintedDrawable(resId, color, pressedColor));
    }

    public static void setStateImage(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    public static void setIcon(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    public static void styleIcon(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    public static void applyIcon(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    public static void applyTint(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    public static void setIconTint(ImageView view, int resId, int color, int pressedColor) {
        setTintedIcon(view, resId, color, pressedColor);
    }

    /**
     * The icon in the foreground colour, scaled into width by height.
     */
    public static void applyImageStyle(ImageView view, int resId, int width, int height) {
        // The icon shows the foreground colour normally and the accent colour while pressed or
        // selected.
        Drawable icon = tintedDrawable(resId, textColorFor(currentStyle()), currentStyle().getAccentColor());
        icon.setBounds(0, 0, width, height);
        view.setImageDrawable(icon);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setMaxWidth(width);
        view.setMaxHeight(height);
        view.setAdjustViewBounds(true);
    }

    /**
     * The pager above a line that tells which of its pages shows ("2 / 3"), in one vertical box
     * sized for the parent.
     */
    public static View wrapWithIndicator(final androidx.viewpager.widget.ViewPager pager, android.view.ViewGroup parent) {
        android.widget.LinearLayout box = new android.widget.LinearLayout(parent.getContext());
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the pager all the height the wrap-content counter leaves.
        // The pager must not already have a parent.
        box.addView(pager, new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        final TextView indicator = new TextView(parent.getContext());
        indicator.setGravity(android.view.Gravity.CENTER);
        pager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 1 of 3 shows "2 / 3".
                indicator.setText((position + 1) + " / " + pager.getAdapter().getCount());
            }
        });
        // The initial text is set only when the pager has an adapter with pages. Otherwise the
        // counter stays empty until a page is selected.
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            indicator.setText((pager.getCurrentItem() + 1) + " / " + pager.getAdapter().getCount());
        }
        // parent provides only the context. The box is returned and is not added to parent.
        box.addView(indicator, new android.widget.LinearLayout.LayoutParams(-1, -2));
        return box;
    }
}
