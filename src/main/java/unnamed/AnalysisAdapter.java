/*
 * Fills a list with AnalysisDetail rows, each inflated from analysis_list_item and tagged with a
 * ViewHolder so its four views are looked up once. getView reads the detail's headline, uses empty
 * texts when there is none, and shows or hides a trend arrow. Row keeps a checked state for
 * multiple choice.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.nfta.Trend;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyses offered for a chart (AnalysisDetail items): per row the trend arrow, the headline,
 * the partner with the time, and the trend text. Rows are checkable, for the list's multiple
 * choice. The footer row ("load more") is made from the same layout and carries its ViewHolder.
 */
public class AnalysisAdapter extends BaseAdapter {

    public static class ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView valueView;

        public ViewHolder(View row) {
            iconView = (ImageView) row.findViewById(R.id.analysisIcon);
            titleView = (TextView) row.findViewById(R.id.analysisTitle);
            subtitleView = (TextView) row.findViewById(R.id.analysisSubtitle);
            valueView = (TextView) row.findViewById(R.id.analysisValue);
        }
    }

    /** Row root of the layout: a LinearLayout that keeps a checked state. */
    public static class Row extends LinearLayout implements Checkable {
        private boolean checked;

        public Row(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // The activated state mirrors the checked one, so drawables that react to activation
            // show the check.
            setActivated(checked);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }

    public final Context context;
    public List items = new ArrayList();

    public AnalysisAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is shared, not copied, and rows change only after notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public View createFooterView() {
        // With no parent, the inflated root gets no layout params from one, and the footer is
        // bound to no item.
        return createRow(null);
    }

    public final View createRow(ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.analysis_list_item, parent, false);
        row.setTag(new ViewHolder(row));
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the ViewHolder tag it was given in createRow.
        View row = convertView != null ? convertView : createRow(parent);
        ViewHolder h = (ViewHolder) row.getTag();
        AnalysisDetail detail = (AnalysisDetail) items.get(position);
        NewsHeadline headline = detail.getNewsHeadline();
        String trendText = headline == null ? null : headline.getTrend();
        h.titleView.setText(headline == null ? "" : headline.getHeadline());
        // Partner P with time 10:30 gives "P 10:30". Without a time, only the partner is shown.
        h.subtitleView.setText(headline == null ? "" : headline.getPartner() + (headline.getTs() == null ? "" : " " + headline.getTs()));
        h.valueView.setText(trendText == null ? "" : trendText);
        Trend trend = QuoteService.toTrend(trendText);
        // INVISIBLE keeps the icon's space so the texts stay aligned. Each branch sets the
        // visibility, and a visible arrow always gets its rotation, so a recycled row shows no
        // arrow left from an earlier item.
        if (trend == null || trend == Trend.NEUTRAL) {
            h.iconView.setVisibility(View.INVISIBLE);
        } else {
            h.iconView.setVisibility(View.VISIBLE);
            h.iconView.setImageResource(IconIds.arrowUp);
            // the arrow points down for a bearish analysis
            h.iconView.setRotation(trend == Trend.BULLISH || trend == Trend.STRONG_BULLISH ? 0 : 180);
        }
        return row;
    }
}
