/*
 * List adapter for choosing instruments with a check toggle on each row. It keeps two lists: the
 * full list given to setItems, which filtering searches, and the displayed list from the base
 * adapter's getItems(), which getView draws and publishResults refills. Each row wraps an
 * InstrumentDetails in a StateHolder whose enabled flag is the checked state. Tapping a row's icon
 * flips that flag, swaps the icon and calls the optional SelectionListener. Filtering is
 * case-insensitive substring matching over name, ticker, symbol and ISIN.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InstrumentSelectAdapter extends BaseListAdapter {

  public Context context;

  /**
   * The latest matches from performFiltering; restoreOrder reads it, so a filter pass must run
   * before restoreOrder is called.
   */
  public List filteredItems;

  /**
   * Full, unfiltered list, read through getItems2; getCheckedItems and getUncheckedItems go
   * through it, so setItems must run before them.
   */
  public List items;

  public void setFilteredItems(final List filteredItems) {
    this.filteredItems = filteredItems;
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  public SelectionListener listener;

  public interface SelectionListener {
    void onSelectionChanged();
  }

  /**
   * Returning false tells ListView that rows may differ in whether they are enabled, so it asks
   * about each row.
   */
  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  public InstrumentSelectAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A recycled row keeps its holder in the view tag; only a fresh inflate looks up the views,
    // styles the label and sets the default add icon and tag.
    if (convertView == null) {
      convertView = View.inflate(getContext(), LayoutIds.layoutSelectItem, null);
      holder = new ViewHolder();
      holder.label = (TextView) convertView.findViewById(ViewIds.labelView);
      ThemeUtils.applyTextStyle(holder.label, AppServices.getTextStyle());
      holder.icon = (ImageView) convertView.findViewById(ViewIds.iconView);
      holder.icon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconAdd, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
      holder.icon.setTag("ADD");
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final StateHolder item = (StateHolder) getItem(position);
    final InstrumentDetails detail = item.getDelegate();
    holder.label.setText(detail.getName());
    final int checkIcon;
    // The checked icon is looked up by name from the lower-cased theme name; getIdentifier returns
    // 0 when no drawable has that name, so the default check icon is used instead.
    if (item.isEnabled()) {
      checkIcon = context.getResources().getIdentifier(QuoteNavigator.getAppSettings().getThemeName().toLowerCase()+"_btn_check_on_holo_dark_bordeless",
          "drawable", context.getPackageName());
      // fall back to the default check icon when the theme has none
      int prepared = checkIcon;
      if (checkIcon == 0) {
        prepared = DefaultDrawables.defaultCheckIcon;
      }
      holder.icon.setImageDrawable(context.getResources().getDrawable(prepared));
    } else {
      holder.icon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconAdd, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
    }
    final ViewHolder finalholder = holder;
    // A new listener is set on every bind so it captures this position's item; it changes only
    // this row's icon and flag, without notifyDataSetChanged.
    holder.icon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

          if (!item.isEnabled()) {
            int checkIcon = context.getResources().getIdentifier(QuoteNavigator.getAppSettings().getThemeName().toLowerCase() +
                    "_btn_check_on_holo_dark_bordeless",
                "drawable", context.getPackageName());
            int prepared = checkIcon;
            if (checkIcon == 0) {
              prepared = DefaultDrawables.defaultCheckIcon;
            }
            finalholder.icon.setImageDrawable(context.getResources().getDrawable(prepared));
            item.setEnabled(true);
          } else {
            finalholder.icon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconAdd, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
            item.setEnabled(false);
          }
        if (listener != null) {
          listener.onSelectionChanged();
        }
      }
    });

    applyRowBackground(position, convertView);

    return convertView;
  }

  /**
   * Looks only at the displayed list, so hidden rows are ignored; an empty list gives true.
   */
  public boolean allChecked() {
    List<StateHolder> list = getItems();
    for (StateHolder holder : list) {
      if (!holder.isEnabled()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sets every displayed item, then redraws so each row's icon matches its new state.
   */
  public void setAllChecked(boolean allChecked) {
    List<StateHolder> list = getItems();
    for (StateHolder holder : list) {
      holder.setEnabled(allChecked);
    }
    notifyDataSetChanged();
  }

  public static class ViewHolder {
    public TextView label;
    public ImageView icon;
  }

  /**
   * @return the items
   */
  public List getItems2() {
    return items;
  }

  public void setItems(List items) {
    this.items = items;
  }

  /**
   * Reads the full list, so rows hidden by the current filter are counted too.
   */
  public List getCheckedItems() {
    final List checked = new ArrayList();
    final List list = getItems2();
    for (Object object : list) {
      StateHolder holder = (StateHolder) object;
      if (holder.isEnabled()) {
        checked.add(holder);
      }
    }
    return checked;
  }

  /**
   * Mirror of getCheckedItems, keeping the items whose flag is off.
   */
  public List getUncheckedItems() {
    final List checked = new ArrayList();
    final List list = getItems2();
    for (Object object : list) {
      StateHolder holder = (StateHolder) object;
      if (!holder.isEnabled()) {
        checked.add(holder);
      }
    }
    return checked;
  }


  /**
   * Example: the constraint "usd" matches a name "EUR/USD" or a ticker "usdjpy". Null fields are
   * skipped, and an empty constraint matches every item that has at least one non-null field.
   */
  public Filter createFilter() {

    return new Filter() {
      @Override
      public FilterResults performFiltering(CharSequence constraint) {

        final FilterResults filterResults = new Filter.FilterResults();

        final ArrayList tempList = new ArrayList();

        // The constraint must not be null, since toString is called on it directly.
        final String filter = constraint.toString().toLowerCase();

        final List<StateHolder> items = getItems2();

        for (int i = 0; i < items.size(); i++) {
          final StateHolder holder = items.get(i);
          final InstrumentDetails item = holder.getDelegate();

          boolean matches = item.getName() != null && item.getName().toLowerCase().contains(filter);
          matches = matches || (item.getTicker() != null && item.getTicker().toLowerCase().contains(filter));
          matches = matches || (item.getSymbol() != null && item.getSymbol().toLowerCase().contains(filter));
          matches = matches || (item.getIsin() != null && item.getIsin().toLowerCase().contains(filter));

          if (matches) {
            tempList.add(holder);
          }
        }

        filterResults.count = tempList.size();
        filterResults.values = tempList;
        // Matches are stored for restoreOrder as well as returned in the results.
        setFilteredItems(tempList);
        restoreOrder();
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence contraint, Filter.FilterResults results) {
        // The displayed list is emptied and refilled from the matches, which keep the order they
        // had in the full list.
        clearItems();
        final ArrayList last = (ArrayList) results.values;
        if (getItems() != null && last != null) {
          getItems().addAll(last);
        }
        notifyDataSetChanged();
      }
    };

  }

  /**
   * Writes each filtered item back into the full list at the index indexOf finds for it; every
   * item must be present there, since an index of -1 makes set throw.
   */
  public final void restoreOrder(){
    for (int i=0;i<filteredItems.size();i++){
      Object o = filteredItems.get(i);
      int index = items.indexOf(o);
      items.set(index, o);
    }
  }
}
