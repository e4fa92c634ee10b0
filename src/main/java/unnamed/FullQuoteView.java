package unnamed;

import androidx.fragment.app.FragmentManager;

import com.veldefen.ui.QuoteListCallbacks;

/**
 * The full quote of the selected instrument, shown beside a quote list. It may be expanded into
 * the listener's expand container; collapse puts it back into its collapse container. Only the
 * page in front is active.
 */
public abstract class FullQuoteView extends QuoteListCallbacks {

    public static class ExpansionState {
        public boolean expanded;
    }

    public final ExpansionState expansionState = new ExpansionState();
    public boolean active = true;

    public FullQuoteView() {
        super();
    }

    public FullQuoteView(QuoteListener listener) {
        super(listener);
        this.expansionState.expanded = listener != null && listener.isExpanded;
    }

    public ExpansionState getExpansionState() {
        return expansionState;
    }

    /** Moves the fragment from the expand container back into the collapse container. */
    public void collapse() {
        if (!expansionState.expanded || quoteListener == null || !isAdded()) {
            return;
        }
        expansionState.expanded = false;
        FragmentManager manager = getParentFragmentManager();
        manager.beginTransaction().remove(this).commitNow();
        manager.beginTransaction().add(quoteListener.collapseIntoContainerId, this).commit();
    }

    /** Told when the page holding this fragment comes to the front or leaves it. */
    public void setPageSelected(boolean selected) {
        this.active = selected;
    }
}
