package unnamed;

import com.veldefen.core.data.model.Workspace;

/**
 * The chart of a workspace alone, as a phone in landscape shows it in place of the tabbed
 * workspace page; it opens its data while the page is shown to the user.
 */
public class LandscapeFragment extends ChartFragment2 {

    public LandscapeFragment(QuoteItem quoteItem, Workspace workspace) {
        super(quoteItem, workspace);
    }

    public void setAutoOpenEnabled(boolean autoOpen) {
        setUserVisible(autoOpen);
    }
}
