/*
 * Builds a search panel with a text field above a list of candlestick algorithms, sorted by their
 * label in the view's locale. Each text change re-filters the list to labels that start with the
 * typed text, ignoring case. A tapped row is passed to the abstract onAlgoSelected, which
 * subclasses implement. buildLayout must run before any filtering or click handling, because it
 * creates the adapter and the master list that those paths read.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class CandleStickSearchView extends RelativeLayout {

    public Context context;
    public ListView listView;
    /**
     * Holds the master list in label order after buildLayout. filterAlgos reads it and never
     * changes it, so clearing the filter restores every item.
     */
    public List algos;
    public CandleStickListAdapter adapter;

    public Locale locale;

    public CandleStickSearchView(Context context, Locale locale) {
        super(context);
        this.context = context;
        this.locale = locale;
    }

    public abstract void onAlgoSelected(CandleStickAlgo algo);

    /**
     * Each element of algoId must be a CandleStickAlgo, because the sort and the filter cast to
     * that type.
     */
    public void buildLayout(Collection algoId, int width, int height) {

        setLayoutParams(new ViewGroup.LayoutParams(width, height));

        HoloEditText filterText = new HoloEditText(context);

        filterText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                filterAlgos(s.toString());
            }
        });

        if (AppServices.getTypeface() != null)
            filterText.setTypeface(AppServices.getTypeface());

        // The fixed id lets the list's BELOW rule anchor to this field.
        filterText.setId(2);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the field is as tall as its content and as
        // wide as the panel.
        addView(filterText, new LayoutParams(width, -2));

        listView = new ListView(context);
        listView.setBackgroundColor(AppServices.getTheme().getBackgroundColor());
        listView.setCacheColorHint(AppServices.getTheme().getBackgroundColor());

        algos = new ArrayList();
        algos.addAll(algoId);

        List objects = new ArrayList(algos);

        adapter = new CandleStickListAdapter(context);

        // String.compareTo orders by character code, so uppercase letters sort before lowercase
        // ones. For example, "Star" comes before "abandoned baby".
        Collections.sort(objects, new Comparator() {
            public int compare(CandleStickAlgo x, CandleStickAlgo y) {
                return x.getLabel(locale).compareTo(y.getLabel(locale));
            }

            @Override
            public int compare(Object x, Object y) {
                return compare((CandleStickAlgo) x, (CandleStickAlgo) y);
            }
        });
        // algos is replaced with the sorted copy, so filtered results keep the same alphabetical
        // order.
        algos = new ArrayList(objects);
        adapter.setItemsRaw(objects);

        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);

        ThemeUtils.applyTheme(listView, AppServices.getTheme());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView parent, View view, int position, long id) {
                onItemClick2(parent, view, position, id);
            }
        });

        LayoutParams params = new LayoutParams(width, height);

        params.addRule(RelativeLayout.BELOW, filterText.getId());

        // Five density-independent pixels converted to pixels. At a density of 1.5 this is 7.5,
        // which the cast truncates to 7.
        params.leftMargin = (int) (AppServices.density * 5.0F);
        params.rightMargin = (int) (AppServices.density * 5.0F);

        addView(listView, params);

    }

    /**
     * This is a prefix match, not a substring match: "ham" matches "Hammer" but not "Inverted
     * Hammer". An empty string matches every algorithm. toLowerCase uses the default locale, not
     * the view's locale field.
     */
    public final void filterAlgos(String relevant) {

        List filteredAlgos = new ArrayList();

        for (int i = 0; i < algos.size(); i++) {

            CandleStickAlgo algo = (CandleStickAlgo) algos.get(i);

            if (algo.getLabel(locale).toLowerCase().startsWith(relevant.toLowerCase())) {
                filteredAlgos.add(algo);
            }
        }

        adapter.refresh();
        adapter.setItemsRaw(filteredAlgos);
        adapter.notifyDataSetChanged();

    }

    /**
     * itemIndex indexes the adapter's current filtered items, so the selection matches the row the
     * user sees.
     */
    public final void onItemClick2(AdapterView parent, View itemView, int itemIndex, long itemId) {
        CandleStickAlgo algo = (CandleStickAlgo) adapter.getItem(itemIndex);
        onAlgoSelected(algo);
    }
}
