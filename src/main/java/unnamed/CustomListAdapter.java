/*
 * Abstract RecyclerView adapter that shows the entries of items as ItemHolder rows, each with a
 * drag handle and an action button, followed by the extra views in headerViews, each shown in a
 * HeaderHolder frame. Subclasses fill row content through bindItemView, which receives positions
 * already adjusted by getColumnCount. An ItemTouchHelper driven by TouchCallback calls back into
 * canDrag, canDrop, onMove and onSwiped, which reorder or remove entries in items and set the
 * changed flag. dragFlags decides whether handles and buttons are visible, both at bind time and
 * through updateDragFlags for rows already on screen.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class CustomListAdapter extends RecyclerView.Adapter implements TouchCallback.Listener {
    public final Context context;
    /**
     * Set only by the two-argument constructor from the app settings; stays null with the
     * one-argument constructor.
     */
    public String colorKey;
    public String[] colorOptions;
    public List<View> cachedViews;
    /**
     * Extra views placed after all items; null until addHeader first runs, and getItemCount counts
     * null as no extra views.
     */
    public List<View> headerViews;
    /**
     * setItems and replaceItems store the caller's list object itself, so outside changes to that
     * list show up here.
     */
    public List<Object> items;
    /**
     * Shared by every action button; it forwards the button's tag, which onBindViewHolder sets to
     * that row's item, to itemClickListener.
     */
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 shows the drag handle and bit 2 shows the action button; 0 hides both, 3 shows both, 2
     * shows only the button.
     */
    public int dragFlags = 0;
    /**
     * Receives items both from action button clicks and from swiped rows.
     */
    public ItemClickListener itemClickListener;
    public ItemEventListener listener;
    public NumberFormat numberFormat;
    /**
     * Next slot of recycledHolders that onCreateViewHolder hands out for view type 384; reset to 0
     * once it reaches the list size.
     */
    public int placeholderIndex;
    /**
     * This list and recycledHolders are created only by the two-argument constructor.
     */
    public List<View> pendingViews;
    public List<RecyclerView.ViewHolder> recycledHolders;
    public ChartStyle theme;
    public final ThemeHost themeHolder;
    /**
     * Set by onMove and cleared by resetChanged, so a caller can use isChanged to learn whether
     * rows were reordered by dragging.
     */
    public boolean changed = false;
    public View.OnTouchListener touchListener;
    public ItemTouchHelper touchHelper;

    /**
     * Attached to every drag handle; onBindViewHolder puts the handle's ViewHolder in its tag, so
     * a press here starts dragging that row.
     */
    class DragHandleTouchListener implements View.OnTouchListener {
        DragHandleTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Action 0 is MotionEvent.ACTION_DOWN, so the drag starts on first touch without a
            // long press; returning false leaves the event to other handlers.
            if (event.getActionMasked() == 0) {
                touchHelper.startDrag((RecyclerView.ViewHolder) v.getTag());
                return false;
            }
            return false;
        }
    }

    /**
     * Holder for view type 384, with a ripple background in the theme colors.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public FooterHolder(View itemView, ChartStyle theme) {
            super(itemView);
            this.contentView = itemView;
            itemView.setBackground(DrawableFactory.createRipple(theme.getDefaultColorValue(), theme.getColors().getBackground()));
        }

        public void setItemView(View view) {
            this.contentView = view;
        }
    }

    /**
     * Wraps one entry of headerViews in the FrameLayout that onCreateViewHolder creates for view
     * type 256.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;

        public HeaderHolder(View itemView, ChartStyle theme) {
            super(itemView);
            this.container = (FrameLayout) itemView;
            // Gravity 17 is Gravity.CENTER.
            this.container.setForegroundGravity(17);
            itemView.setBackground(DrawableFactory.createRipple(theme.getDefaultColorValue(), theme.getColors().getBackground()));
        }

        public View getChild() {
            return this.container.getChildAt(0);
        }

        public void setChild(View child) {
            // The frame takes the child's layout params so the row is sized like the child.
            if (child.getLayoutParams() != null) {
                this.container.setLayoutParams(child.getLayoutParams());
            }
            // A recycled holder may still show another extra view, so the frame is emptied before
            // the new child goes in.
            this.container.removeAllViews();
            // A child still held by another container is taken out of it first, so addView does
            // not throw IllegalStateException.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            this.container.addView(child);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Object obj);
    }

    public interface ItemEventListener {
        void onHeaderClick(View view);

        void onItemClick(View view, int i);
    }

    /**
     * Row holder inflated from LayoutIds.ITEM_LAYOUT; the subclass's content view is the only
     * child of contentFrame.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView actionButton;
        public ImageView dragHandle;
        public FrameLayout contentFrame;

        public ItemHolder(View itemView, ChartStyle theme) {
            super(itemView);
            ViewGroup viewGroup = (ViewGroup) itemView;
            // The LayoutTransition animates changes to the row's children, such as the handle and
            // button shown or hidden by dragFlags.
            viewGroup.setLayoutTransition(new LayoutTransition());
            dragHandle = itemView.findViewById(ViewIds.DRAG_HANDLE);
            actionButton = itemView.findViewById(ViewIds.ACTION_BUTTON);
            contentFrame = itemView.findViewById(ViewIds.CONTENT_FRAME);
            dragHandle.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.DRAG_HANDLE_ICON, theme.getCountsIndex()));
            dragHandle.setBackground(DrawableFactory.createRipple(theme.getDefaultColorValue(), theme.getColors().getBackground()));
            actionButton.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.ACTION_ICON, theme.getColors().getAccent()));
            actionButton.setBackground(DrawableFactory.createRipple(theme.getDefaultColorValue(), theme.getColors().getBackground()));
            itemView.setBackground(DrawableFactory.createRipple(theme.getDefaultColorValue(), theme.getColors().getBackground()));
        }

        /**
         * Returns null until setContent has run, which is how onBindViewHolder tells a new holder
         * from a reused one.
         */
        public View getContent() {
            return contentFrame.getChildAt(0);
        }

        public void setContent(View view) {
            contentFrame.removeAllViews();
            contentFrame.addView(view);
        }
    }

    /**
     * Builds the touch helper and the shared listeners once per adapter; items starts empty and
     * headerViews stays null.
     */
    public CustomListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.placeholderIndex = 0;
        this.numberFormat = (NumberFormat) NumberFormat.getInstance(Locale.US).clone();
        this.themeHolder = ThemeUtils.createThemeHost(context);
        this.theme = themeHolder.getDataSource();
        this.touchListener = new DragHandleTouchListener();
        this.touchHelper = new ItemTouchHelper(new TouchCallback(this));
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(view.getTag());
            }
        };
    }

    public CustomListAdapter(Context context, ListConfig config) {
        this(context);
        pendingViews = new ArrayList<>();
        recycledHolders = new ArrayList<>();
        cachedViews = new ArrayList<>();
        placeholderIndex = 0;
        colorKey = AppContext.getComponents().getSettings().getSettings().getColorKey();
        colorOptions = AppContext.getComponents().getSettings().getSettings().getColorOptions();
    }

    /**
     * Payloads are ignored, so every partial update does a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 256) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // footer views follow the items, so they are indexed from the end of the item range
            int itemsEnd = !items.isEmpty() ? items.size() + getHeaderCount() : 0;
            headerHolder.setChild(headerViews.get(position - itemsEnd));
            return;
        }
        if (getItemViewType(position) == 384) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.setItemView(footerHolder.itemView);
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // The tag lets DragHandleTouchListener find this holder when the handle is pressed.
        itemHolder.dragHandle.setTag(holder);
        // Null on a new holder; otherwise the view bindItemView returned earlier, handed back for
        // reuse.
        View view = itemHolder.getContent();
        int columnCount = getColumnCount();
        // With two or more columns, one position per columnCount is dropped before indexing items:
        // with columnCount 3, position 7 becomes 7 - 7/3 = 5. updateDragFlags and onItemClicked
        // repeat this step.
        if (columnCount >= 2) {
            position -= position / columnCount;
        }
        View itemView = bindItemView(position, view, itemHolder.contentFrame);
        // The returned view is installed only for a new holder; on reuse it is not installed, so
        // bindItemView has to update the view it was given.
        if (view == null) {
            itemHolder.setContent(itemView);
        }
        // clickListener later passes this tag, the row's item, to dispatchClick.
        itemHolder.actionButton.setTag(getItem(position));
        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
        itemHolder.dragHandle.setVisibility((dragFlags & 1) != 0 ? 0 : 8);
        itemHolder.actionButton.setVisibility((dragFlags & 2) == 0 ? 8 : 0);
    }

    /**
     * Subclass hook that fills or creates the content view for the item at the adjusted position;
     * viewGroup is the row's contentFrame.
     */
    public abstract View bindItemView(int position, View view, ViewGroup viewGroup);

    public abstract boolean isHeaderEnabled();

    public void resetChanged() {
        this.changed = false;
    }

    /**
     * Does nothing when no itemClickListener is set.
     */
    public final void dispatchClick(Object obj) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(obj);
        }
    }

    public void clearPendingViews() {
        Iterator iterator = pendingViews.iterator();
        if (iterator.hasNext()) {
            CastChecks.throwIfNotNull(iterator.next());
            throw null;
        }
    }

    /**
     * Views not in headerViews are ignored; a removed view's adapter position is items.size() plus
     * its index, since extra views follow the items.
     */
    public final void removeHeader(View header) {
        if (this.headerViews != null) {
            int index = this.headerViews.indexOf(header);
            if (index != -1) {
                this.headerViews.remove(index);
                notifyItemRemoved(this.items.size() + index);
            }
        }
    }

    /**
     * The object has to be in items: indexOf gives -1 otherwise and remove(-1) throws
     * IndexOutOfBoundsException. Removing a null entry is not reported to the RecyclerView.
     */
    public final void removeItem(Object obj) {
        int index = this.items.indexOf(obj);
        if (this.items.remove(index) != null) {
            notifyItemRemoved(index);
        }
    }

    public void clearPendingFooters() {
        Iterator iterator = this.pendingViews.iterator();
        if (iterator.hasNext()) {
            CastChecks.throwIfNotNull(iterator.next());
            throw null;
        }
    }

    /**
     * Stores the flags for later binds and applies them to the rows attached to recycler now; rows
     * off screen pick them up in onBindViewHolder. Each attached item row is also rebound through
     * bindItemView at its adjusted position.
     */
    public void updateDragFlags(RecyclerView recycler, int flags) {
        int actionVisibility = 8;
        this.dragFlags = flags;
        int handleVisibility = (flags & 1) != 0 ? 0 : 8;
        if ((flags & 2) != 0) {
            actionVisibility = 0;
        }
        int index = 0;
        while (index < recycler.getChildCount()) {
            RecyclerView.ViewHolder childViewHolder = recycler.getChildViewHolder(recycler.getChildAt(index));
            if (childViewHolder instanceof ItemHolder) {
                ((ItemHolder) childViewHolder).dragHandle.setVisibility(handleVisibility);
                ((ItemHolder) childViewHolder).actionButton.setVisibility(actionVisibility);
                int totalColumns = getColumnCount();
                int position = childViewHolder.getAdapterPosition();
                if (totalColumns >= 2) {
                    position -= position / totalColumns;
                }
                bindItemView(position, ((ItemHolder) childViewHolder).getContent(), ((ItemHolder) childViewHolder).contentFrame);
            }
            index++;
        }
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must refresh it;
     * replaceItems does the same and calls notifyDataSetChanged.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    public final void replaceItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rows of view type 256, which show extra views, cannot be picked up.
     */
    @Override
    public boolean canDrag(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() != 256;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Targets at or past items.size() are ignored, so items never move into the range of the
        // extra views.
        if (toPosition >= items.size()) {
            return;
        }
        // Removing first and inserting at toPosition moves one item: for [A, B, C], onMove(0, 2)
        // gives [B, C, A].
        Object item = getItem(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
        changed = true;
    }

    @Override
    public boolean canDrop(int i, int i2) {
        return getItemViewType(i2) != 256;
    }

    /**
     * The removed item goes to itemClickListener, the same callback the action button uses.
     */
    @Override
    public void onSwiped(int position) {
        Object removed = items.remove(position);
        if (removed != null) {
            notifyItemRemoved(position);
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(removed);
            }
        }
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Items plus getHeaderCount() plus extra views: 4 items and 2 extra views give 6.
     */
    @Override
    public int getItemCount() {
        if (this.headerViews == null) {
            return this.items.size() + getHeaderCount();
        }
        return (this.items.size() + getHeaderCount()) + this.headerViews.size();
    }

    /**
     * Positions before items.size() take their type from getViewTypeFor, which gives 128 there;
     * every later position is 256 and shows an extra view.
     */
    @Override
    public final int getItemViewType(int position) {
        getColumnCount();
        isHeaderEnabled();
        if (position < this.items.size() + getHeaderCount()) {
            return getViewTypeFor(position);
        }
        return 256;
    }

    /**
     * Creates headerViews on first use and reports the new last position: with 5 items and the new
     * view as the second extra, position 5 + 2 - 1 = 6.
     */
    public final void addHeader(View view) {
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }
        headerViews.add(view);
        notifyItemInserted((items.size() + headerViews.size()) - 1);
    }

    public final void insertItem(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public final void createPlaceholders(ViewGroup parent) {
    }

    public void clearRecycled() {
        Iterator iterator = pendingViews.iterator();
        if (iterator.hasNext()) {
            CastChecks.throwIfNotNull(iterator.next());
            throw null;
        }
        recycledHolders.clear();
        pendingViews.clear();
    }

    /**
     * Returns 0 in every case, so items start at adapter position 0.
     */
    public final int getHeaderCount() {
        getColumnCount();
        isHeaderEnabled();
        return 0;
    }

    /**
     * Taken from the navigation PageState: no state gives 1, an enabled state gives its page count
     * plus 1 (2 pages give 3), and a disabled state gives 0. Callers adjust positions only when
     * the result is at least 2.
     */
    public final int getColumnCount() {
        PageState mPageState = AppContext.getComponents().getNavigation().getPageState();
        int i = 1;
        if (mPageState != null) {
            i = mPageState.getPageCount() + 1;
        }
        if (mPageState == null || mPageState.isEnabled()) {
            return i;
        }
        return 0;
    }

    /**
     * The touch helper follows the adapter onto its RecyclerView and is detached again in
     * onDetachedFromRecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        this.touchHelper.attachToRecyclerView(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 256) {
            // Each holder of type 256 gets a new empty frame; its child is set in
            // onBindViewHolder.
            HeaderHolder headerHolder = new HeaderHolder(new FrameLayout(parent.getContext()), theme);
            headerHolder.itemView.setOnClickListener(view -> onHeaderClicked(headerHolder, view));
            return headerHolder;
        }
        if (viewType == 384) {
            // Type 384 hands out holders from recycledHolders in turn through placeholderIndex:
            // with two holders, calls return slots 0, 1, 0, 1. An empty list gives a FooterHolder
            // around a plain View instead.
            if (recycledHolders == null || placeholderIndex > getHeaderCount() || recycledHolders.isEmpty()) {
                createPlaceholders(parent);
            }
            if (recycledHolders.isEmpty()) {
                return new FooterHolder(new View(getContext()), theme);
            }
            if (placeholderIndex >= recycledHolders.size()) {
                placeholderIndex = 0;
            }
            RecyclerView.ViewHolder holder = recycledHolders.get(placeholderIndex);
            placeholderIndex++;
            return holder;
        }
        // Every other type becomes an item row with the drag touch listener, a row click routed
        // through onItemClicked and the shared action button listener.
        ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_LAYOUT, parent, false), theme);
        itemHolder.dragHandle.setOnTouchListener(touchListener);
        itemHolder.itemView.setOnClickListener(view -> onItemClicked(itemHolder, view));
        itemHolder.actionButton.setOnClickListener(clickListener);
        return itemHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        this.touchHelper.attachToRecyclerView(null);
    }

    public final Context getContext() {
        return this.context;
    }

    public int getDataCount() {
        return this.items.size();
    }

    public int getDragFlags() {
        return this.dragFlags;
    }

    /**
     * Expects an ItemHolder; a null holder gives null.
     */
    public final View getHolderView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            return ((ItemHolder) viewHolder).getContent();
        }
        return null;
    }

    public final int indexOfItem(Object obj) {
        return this.items.indexOf(obj);
    }

    /**
     * Subclasses may override it to give item rows other types; getItemViewType asks it only for
     * positions before items.size().
     */
    public int getViewTypeFor(int i) {
        if (i < this.items.size() + getHeaderCount()) {
            return 128;
        }
        return 256;
    }

    /**
     * A new ArrayList, so changing it leaves items untouched.
     */
    public List getItemsCopy() {
        return new ArrayList(this.items);
    }

    public boolean isChanged() {
        return this.changed;
    }

    /**
     * Reports the view shown in the frame rather than the holder.
     */
    public final void onHeaderClicked(HeaderHolder holder, View view) {
        if (this.listener != null) {
            this.listener.onHeaderClick(holder.getChild());
        }
    }

    /**
     * Applies the same column adjustment as onBindViewHolder, so the reported position matches the
     * index bindItemView was given.
     */
    public final void onItemClicked(ItemHolder holder, View view) {
        if (this.listener != null) {
            int columnCount = getColumnCount();
            int position = holder.getAdapterPosition();
            if (columnCount >= 2) {
                position -= position / columnCount;
            }
            this.listener.onItemClick(holder.getContent(), position);
        }
    }
}
