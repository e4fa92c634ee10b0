package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

/**
 * The instrument-type badge put before an instrument's name ("S" spot, "M" margin): the badge
 * letter on its colour, then the name. The views name the one label builder and the one margin
 * colour in several ways.
 */
public final class InstrumentColors {
    /** The badge colour of margin (non-spot) instruments. */
    public static final int MARGIN_COLOR = 0xFF1E88E5;
    public static final int DEFAULT_COLOR = MARGIN_COLOR;
    public static final int NON_SPOT_COLOR = MARGIN_COLOR;
    public static int marginTagColor = MARGIN_COLOR;
    public static int marginColor = MARGIN_COLOR;
    public static int accentColor = MARGIN_COLOR;
    public static int defaultColor = MARGIN_COLOR;
    public static int derivativeColor = MARGIN_COLOR;

    private InstrumentColors() {
    }

    /** The badge in badgeColor with its letter in textColor, a space, then the name. */
    public static CharSequence buildBadgedName(Context context, String badge, String name, int textColor, int badgeColor) {
        SpannableStringBuilder label = new SpannableStringBuilder();
        label.append(' ').append(badge).append(' ');
        label.setSpan(new BackgroundColorSpan(badgeColor), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new ForegroundColorSpan(textColor), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.append(' ');
        if (name != null) {
            label.append(name);
        }
        return label;
    }

    /** The same label with the badge drawn at textSize (dip). */
    public static CharSequence buildTaggedLabel(Context context, String badge, String name, int textColor, int badgeColor, int textSize) {
        SpannableStringBuilder label = (SpannableStringBuilder) buildBadgedName(context, badge, name, textColor, badgeColor);
        label.setSpan(new AbsoluteSizeSpan(textSize, true), 0, badge.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }

    public static CharSequence applyStyle(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence getTitleLabel(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence withPrefix(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence buildBadgeText(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence createBadge(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence formatLabel(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence buildLabel(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    public static CharSequence createLabel(Context context, String badge, String name, int textColor, int badgeColor) {
        return buildBadgedName(context, badge, name, textColor, badgeColor);
    }

    /** The instrument's market code, as the usage statistics report it. */
    public static String getMarket(QuoteItem item) {
        return item.getQuote().getMarketCode();
    }

    /** The key new-chart defaults are kept under (TimescaleDefaults): the instrument's type. */
    public static String getChartDefaultsKey(QuoteItem item) {
        return getInstrumentType(item);
    }

    /** The instrument's type, as the usage statistics report it. */
    public static String getInstrumentType(QuoteItem item) {
        return item.getQuote().getInstrumentType() == null ? null : item.getQuote().getInstrumentType().getValue();
    }
}
