/*
 * Shows news items in a RecyclerView that reports Integer.MAX_VALUE rows, so positions wrap around
 * the item list and the list seems to repeat without end. onBindViewHolder hands each position to
 * bindItem, which picks the item by remainder, sets the row text from formatItemText, loads the
 * logo with Glide and wires a click that opens the item through CeltickBaseFragment.openItem.
 * setItems can swap the item list, and rows read the new list when they are next bound or clicked.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldefen.ui.newsceltick.CeltickListItemData;
import com.veldefen.ui.newsceltick.CeltickBaseFragment;

import java.util.List;

public class CeltickListAdapter extends RecyclerView.Adapter {

  public BaseAppController symbolStore;
  public FragmentActivity activity;
  public List<CeltickListItemData> items;
  public SourceItem newsFilter;
  public int limit;
  public int selectedPosition = -1;


  public CeltickListAdapter(BaseAppController symbolStore, FragmentActivity context, List<CeltickListItemData> items, SourceItem newsFilter, int limit) {
    this.symbolStore = symbolStore;
    this.activity = context;
    this.items = items;
    this.newsFilter = newsFilter;
    this.limit = limit;
  }


  /**
   * Builds "title\nsubtitle | name". The name is the source's display name for the provider the
   * story names when one exists, else the item's source. Example: title "A", subtitle "B", no
   * display name and source "C" give "A\nB | C".
   */
  public final String formatItemText(int index) {
    CeltickListItemData item = items.get(index);

    String title = item.getTitle();

    String symbol = NewsUtils.formatTime(item.getSymbolData());
    // The map is fetched again from symbolStore on each call, so entries added later show on the
    // next bind; the cast assumes each stored value is a String.
    String label = (String) symbolStore.getOrCreateAnalysis(newsFilter.getName()).getValues().get(symbol);
    if (label != null) {
      return title + "\n" + item.getSubtitle() + " | " + label;
    } else {
      return title + "\n" + item.getSubtitle() + " | " + item.getSource();
    }
  }

  public void bindItem(ItemViewHolder viewHolder, int index) {
    ImageView logo = viewHolder.getLogo();
    TextView title = viewHolder.getTitle();
    View container = viewHolder.getContainer();

    // With an empty list nothing is set, so a recycled holder keeps whatever it showed before.
    if (items.size() > 0) {
      // Wraps the position into the list: with 5 items, position 12 binds item 12 % 5 = 2.
      final int itemIndex = index % items.size();
      title.setText(formatItemText(itemIndex));

      try {
        Glide.with(activity).load(items.get(itemIndex).getLogoUrl()).into(logo);
      } catch (IllegalArgumentException e) {
        Log.d(getClass().getName(), "Glide not started");
      }

      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Reads items at click time with the captured index, so a list swapped in by setItems is
          // the one consulted.
          boolean inApp = LinkOpener.isArticle(items.get(itemIndex), newsFilter);
          CeltickBaseFragment.openItem(activity, items.get(itemIndex), newsFilter.getName(), inApp);
        }
      });
    }
  }


  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.celtick_list_item, parent, false);
    return new ItemViewHolder(v);
  }

  // Endless list: positions wrap around the item list in bindItem.
  @Override
  public int getItemCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Calls the base Adapter version through super, so it does not loop back into the override that
   * delegates here.
   */
  public void detachHolder(ItemViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    holder.clearAnimation();
  }

  public void setItems(List<CeltickListItemData> items) {
    this.items = items;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only makes ItemViewHolder instances.
    bindItem((ItemViewHolder) holder, position);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    detachHolder((ItemViewHolder) holder);
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logo;
    public final TextView title;
    public final RelativeLayout container;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.logo = itemView.findViewById(ViewIds.celtick_logo);
      this.title = itemView.findViewById(ViewIds.celtick_title);
      ViewUtils.setupTitle(title);
      // findViewById's result is cast on assignment, so the container view in the layout must be a
      // RelativeLayout.
      this.container = itemView.findViewById(ViewIds.celtick_container);
    }

    public void clearAnimation() {
      container.clearAnimation();
    }

    public ImageView getLogo() {
      return logo;
    }

    public RelativeLayout getContainer() {
      return container;
    }

    public TextView getTitle() {
      return title;
    }
  }
}
