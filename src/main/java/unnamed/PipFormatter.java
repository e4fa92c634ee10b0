package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

/**
 * Price text for the buy and sell buttons. The highlighted forms draw the last pips digits of the
 * price larger and bold: on the text's line (centered) or raised to its top.
 */
public final class PipFormatter {
    public static final float PIP_SCALE = 1.5f;

    private PipFormatter() {
    }

    public static SpannableString format(String value) {
        return new SpannableString(value);
    }

    public static SpannableString formatCentered(String value, int pips) {
        return highlight(value, pips, false);
    }

    public static SpannableString formatTop(String value, int pips) {
        return highlight(value, pips, true);
    }

    public static SpannableString formatPipHighlight(String value, int pips) {
        return formatCentered(value, pips);
    }

    public static SpannableString formatPip(String value, int pips) {
        return formatTop(value, pips);
    }

    /**
     * The pip part starts at the pips-th digit from the end; a value with fewer digits is
     * highlighted whole.
     */
    public static SpannableString highlight(String value, int pips, boolean raised) {
        SpannableString text = new SpannableString(value);
        if (pips <= 0) {
            return text;
        }
        int start = value.length();
        int digits = 0;
        while (start > 0 && digits < pips) {
            start--;
            if (Character.isDigit(value.charAt(start))) {
                digits++;
            }
        }
        text.setSpan(new RelativeSizeSpan(PIP_SCALE), start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (raised) {
            text.setSpan(new SuperscriptSpan(), start, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
