/*
 * Builds each list row as a vertical LinearLayout of TextViews from a CeltickListItemData: the
 * title, then the source, date and summary that the show flags allow. bindItemView lays out the
 * row and addText adds each styled line. The static formatTime pulls a provider name from a JSON
 * object embedded in story text.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.newsceltick.CeltickListItemData;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of a news list: each item's title, with its source, date and summary when those are
 * switched on. imagePrefix is the image proxy the rows' images are fetched through.
 */
public class NewsUtils extends CustomListAdapter {
    public final boolean clickable;
    public final String imagePrefix;
    public final Object tag;
    public boolean showImages = true;
    public boolean showSource = true;
    public boolean showDate = true;
    public boolean showSummary = true;

    public NewsUtils(Context context, boolean clickable, String imagePrefix, Object tag) {
        super(context);
        this.clickable = clickable;
        this.imagePrefix = imagePrefix;
        this.tag = tag;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public void setShowSource(boolean showSource) {
        this.showSource = showSource;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public List getItemList() {
        return items;
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    public View bindItemView(int position, View view, ViewGroup viewGroup) {
        // A recycled LinearLayout is reused, and removeAllViews drops the lines of its previous
        // item so they do not stack up.
        LinearLayout row = view instanceof LinearLayout ? (LinearLayout) view : new LinearLayout(context);
        row.removeAllViews();
        row.setOrientation(LinearLayout.VERTICAL);
        CeltickListItemData item = (CeltickListItemData) getItem(position);
        addText(row, item.getTitle());
        if (showSource) {
            addText(row, item.getSource());
        }
        if (showDate) {
            // Shows the item time, taken as epoch milliseconds, in the device's date format, then
            // a space, then its time format.
            addText(row, DateFormat.getDateFormat(context).format(new Date(item.getTime())) + " "
                    + DateFormat.getTimeFormat(context).format(new Date(item.getTime())));
        }
        if (showSummary) {
            addText(row, item.getSubtitle());
        }
        row.setClickable(clickable);
        return row;
    }

    public final void addText(LinearLayout row, String text) {
        // Empty or missing text adds no line, so an item without a source or summary leaves no
        // blank gap.
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView textView = new TextView(context);
        ViewUtils.applyTextStyle(textView);
        textView.setText(text);
        row.addView(textView);
    }

    /**
     * The provider the story's body names for its first instrument ("Syms", as parseInstruments
     * reads it), or null when the body names none.
     */
    public static String formatTime(String symbolData) {
        if (symbolData == null) {
            return null;
        }
        // Only the text from the first brace to the last is parsed, so words around the JSON
        // object are ignored.
        int start = symbolData.indexOf("{");
        int end = symbolData.lastIndexOf("}");
        if (start == -1 || end == -1) {
            return null;
        }
        try {
            // Syms holds an array written as a JSON string, hence getString and a second parse; a
            // missing Syms or malformed JSON throws and yields null.
            JSONArray syms = new JSONArray(new JSONObject(symbolData.substring(start, end + 1)).getString("Syms"));
            if (syms.length() == 0) {
                return null;
            }
            JSONObject first = syms.getJSONObject(0);
            // Prefers the provider key and falls back to prv; e.g. {"prv":"X"} gives X, and
            // neither key gives null.
            return first.optString("provider", first.optString("prv", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
