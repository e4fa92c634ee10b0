/*
 * Renders a list of candlestick pattern algorithms as rows that show only a localized label.
 * getView inflates a row once and caches its views in a ViewHolder stored as the row's tag.
 * Recycled rows therefore skip inflation, tinting and font setup. Each call sets the label for the
 * item at the given position and hides the icon and detail views. refresh empties the adapter
 * through clearItems.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

import java.util.Locale;

public class CandleStickListAdapter extends BaseListAdapter {

    public static class ViewHolder {
        public ImageView icon;
        public TextView label;
        public TextView detail;
    }

    public CandleStickListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells the list to ask isEnabled for each row instead of treating every
        // row as enabled.
        return false;
    }

    @Override
    public View getView(int location, View view, ViewGroup parent) {
        ViewHolder holder;
        CandleStickAlgo candleStickAlgo;
        if (view == null) {
            view = View.inflate(getContext(), Layouts.listItem, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(LayoutIds.itemIcon);
            // The icon is tinted with the theme's icon color only when the row is first inflated;
            // a theme change does not re-tint recycled rows.
            holder.icon.setImageDrawable(DrawableFactory.getTintedDrawable(Drawables.listItemIcon, AppServices.getInstance().getTheme().getIconColor()));
            holder.label = (TextView) view.findViewById(LayoutIds.itemLabel);
            holder.label.setTypeface(Typeface.DEFAULT);
            holder.detail = (TextView) view.findViewById(LayoutIds.itemDetail);
            holder.detail.setTypeface(Typeface.DEFAULT);
            holder.detail.setTextColor(AppServices.getInstance().getSecondaryTextColor());
            holder.detail.setTextSize(12.0f);
            applyTextStyle(holder.label, false);
            view.setTag(holder);
        } else {
            // A recycled view must have been created by this method, because its tag is cast
            // straight to ViewHolder.
            holder = ((ViewHolder) view.getTag());
        }

        // Items must be CandleStickAlgo instances, otherwise the cast throws.
        candleStickAlgo = (CandleStickAlgo) getItem(location);
        // A new Locale is built from AppServices.language on every bind, so a language change
        // shows up on the next getView call.
        holder.label.setText(candleStickAlgo.getLabel(new Locale(AppServices.language)));

        // Icon and detail are styled at inflation but hidden on each bind, so only the label is
        // visible in these rows.
        holder.icon.setVisibility(View.GONE);
        holder.detail.setVisibility(View.GONE);

        applyRowBackground(location, view);
        return view;
    }

    public void refresh() {
        clearItems();
    }
}
