/*
 * Wraps a subclass's content under an action bar built for it: createContentView makes a vertical
 * LinearLayout, puts an ActionBarView at the top with a new ActionBarController kept in actionBar,
 * then asks onCreateContentView for the body and adds it below.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.actionbar.ActionBarView;

/**
 * A detail pane of one workspace: its own action bar above the content the subclass builds in
 * onCreateContentView.
 */
public abstract class BaseDetailFragment extends FullQuoteView {
    public Workspace workspace;
    public ActionBarController actionBar;
    public int flags;

    public BaseDetailFragment() {
        super();
    }

    public BaseDetailFragment(QuoteListCallbacks.QuoteListener listener) {
        super(listener);
    }

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ActionBarView bar = new ActionBarView(inflater.getContext());
        // actionBar is replaced on every createContentView call and set before onCreateContentView
        // runs, so the subclass can use it while building its content.
        actionBar = new ActionBarController(bar);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The returned view must have no parent, since addView below attaches it; root is passed
        // only as the container.
        View content = onCreateContentView(inflater, root, savedInstanceState);
        // Height 0 with weight 1 gives the content all height left under the bar, which wraps its
        // own content.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}
