package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One chart cell of the multi-chart bar: the container its chart fragment goes into, framed in
 * the colours of its style. A click selects the chart; a long click marks it for the locked
 * group (highlighted) and tells the listener.
 */
public class ChartTabButton extends FrameLayout {

    public interface Listener {
        void onChartToggled(ChartTabButton button);

        boolean selectChart(ChartTabButton button);
    }

    /** Frame colours of a chart cell: primary when checked, secondary otherwise. */
    public static class Style {
        public final int primaryColor;
        public final int secondaryColor;
        public final char type;

        public Style(int primaryColor, int secondaryColor, char type) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.type = type;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }

        public int getSecondaryColor() {
            return secondaryColor;
        }

        public char getType() {
            return type;
        }

        /** Both rows hold the same colours and types in the same order. */
        public static boolean matches(Style[] a, Style[] b) {
            if (a == null || b == null || a.length != b.length) {
                return false;
            }
            for (int i = 0; i < a.length; i++) {
                if (a[i].primaryColor != b[i].primaryColor || a[i].secondaryColor != b[i].secondaryColor
                        || a[i].type != b[i].type) {
                    return false;
                }
            }
            return true;
        }
    }

    public final Listener listener;
    public final Style style;
    public boolean checked;
    public boolean highlighted;
    public boolean locked;
    public SavedChartConfig chartConfig;
    public QuoteItem quote;

    public ChartTabButton(Context context, Listener listener, Style style) {
        super(context);
        this.listener = listener;
        this.style = style;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartTabButton.this.listener.selectChart(ChartTabButton.this);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                highlighted = !highlighted;
                updateFrame();
                ChartTabButton.this.listener.onChartToggled(ChartTabButton.this);
                return true;
            }
        });
        updateFrame();
    }

    public final void updateFrame() {
        GradientDrawable frame = new GradientDrawable();
        // In the locked mode the cells of the group get a frame twice as wide.
        float dp = locked && highlighted ? 4.0f : 2.0f;
        int width = (int) (dp * getResources().getDisplayMetrics().density);
        frame.setStroke(width, checked ? style.primaryColor : style.secondaryColor);
        setBackground(frame);
        setPadding(width, width, width, width);
    }

    public void bind(SavedChartConfig chartConfig, QuoteItem quote) {
        this.chartConfig = chartConfig;
        this.quote = quote;
    }

    public SavedChartConfig getChartConfig() {
        return chartConfig;
    }

    public QuoteItem getQuote() {
        return quote;
    }

    public Style getStyle() {
        return style;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateFrame();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void showLocked() {
        locked = true;
        updateFrame();
    }

    public void showUnlocked() {
        locked = false;
        updateFrame();
    }
}
