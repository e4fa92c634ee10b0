/*
 * Fills list rows with LogEvent items. getView inflates a row once, caches its four views in a
 * ViewHolder stored as the view tag, and reads that holder back when a row is reused. For each
 * event it sets the title, message and formatted detail text. It tints the icon with a resource
 * and a color chosen from the event type, then applies the row background for the position.
 * getTextColorRes and getLevelColor hold the type-to-icon and type-to-color tables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;

public class LogEventAdapter extends BaseListAdapter {
    public final ChartStyle themeProvider;
    public final LogEventFormatter formatter;

    /**
     * Caches a row's views so that a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView messageView;
        public TextView titleView;
        public TextView detailView;
    }

    public LogEventAdapter(Context context, ChartStyle style) {
        super(context);
        this.themeProvider = style;
        this.formatter = new LogEventFormatter(null);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Typefaces, text style and the gray message and detail colors are set only when a row is
        // first inflated; a recycled row keeps them from its earlier use.
        if (view == null) {
            view = View.inflate(getContext(), LayoutIds.logEventItem, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(ViewIds.titleView);
            viewHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.detailView = (TextView) view.findViewById(ViewIds.detailView);
            viewHolder.detailView.setTypeface(Typeface.DEFAULT);
            viewHolder.iconView = (ImageView) view.findViewById(ViewIds.iconView);
            viewHolder.messageView = (TextView) view.findViewById(ViewIds.messageView);
            viewHolder.messageView.setTypeface(Typeface.DEFAULT);
            applyTextStyle(viewHolder.titleView, false);
            applyTextStyle(viewHolder.detailView, false);
            applyTextStyle(viewHolder.messageView, false);
            viewHolder.messageView.setTextColor(Color.GRAY);
            viewHolder.detailView.setTextColor(Color.GRAY);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LogEvent logEvent = (LogEvent) getItem(position);
        // A null item leaves the recycled row's earlier text and icon in place; only the
        // background is refreshed below.
        if (logEvent != null) {
            String format = this.formatter.format(logEvent);
            int levelColor = getLevelColor(logEvent.getType());
            int textColorRes = getTextColorRes(logEvent.getType());
            ChartStyle chartStyle = this.themeProvider;
            // The tint uses the type's icon resource, its level color and the theme's pressed icon
            // color.
            ViewUtils.setIconTint(viewHolder.iconView, textColorRes, levelColor, chartStyle.getColors().getIconStyle().getIconPressedColor());
            viewHolder.messageView.setText(logEvent.getMessage());
            viewHolder.titleView.setText(logEvent.getTitle());
            viewHolder.detailView.setText(format);
        }
        applyRowBackground(position, view);
        return view;
    }

    /**
     * Maps each type to an icon resource id, and any other type falls back to the information
     * icon. A null type makes the switch throw NullPointerException.
     */
    public final int getTextColorRes(LogEvent.LogEventType logEventType) {
        switch (logEventType) {
            case INFORMATION:
                return IconIds.informationIcon;
            case ADDED:
                return IconIds.addedIcon;
            case REMOVED:
                return IconIds.removedIcon;
            case SUCCESS:
                return IconIds.successIcon;
            case WARNING:
                return IconIds.warningIcon;
            case ERROR:
                return IconIds.errorIcon;
            default:
                return IconIds.informationIcon;
        }
    }

    /**
     * Maps each type to a display color: ADDED and SUCCESS share green, and REMOVED and ERROR
     * share red. Any other type returns 0, which as an ARGB value is fully transparent.
     */
    public final int getLevelColor(LogEvent.LogEventType logEventType) {
        switch (logEventType) {
            case INFORMATION:
                return Color.parseColor("#33B5E5");
            case ADDED:
                return Color.parseColor("#00FF00");
            case REMOVED:
                return Color.parseColor("#FF0000");
            case SUCCESS:
                return Color.parseColor("#00FF00");
            case WARNING:
                return Color.parseColor("#FF9500");
            case ERROR:
                return Color.parseColor("#FF0000");
            default:
                return 0;
        }
    }
}
