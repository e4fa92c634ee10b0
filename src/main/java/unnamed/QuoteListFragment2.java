/*
 * Shows one full-quote page of a workspace in a fragment. The constructor only stores the selected
 * flag, title, page and workspace. onCreateView wraps a vertical LinearLayout in a ScrollView and
 * lets FullQuoteBuilder fill it with the page's rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.veldefen.core.config.user.quotelist.FullQuotePageDTO;
import com.veldefen.core.data.model.Workspace;

/**
 * One full-quote page of a workspace as a scrolling list of rows, built by FullQuoteBuilder.
 */
public class QuoteListFragment2 extends BaseFragment2 {
    public boolean selected;
    public String title;
    public FullQuotePageDTO quotePage;
    public Workspace workspace;

    public QuoteListFragment2(boolean selected, String title, FullQuotePageDTO quotePage, Workspace workspace) {
        super();
        this.selected = selected;
        this.title = title;
        this.quotePage = quotePage;
        this.workspace = workspace;
    }

    @Override
    public String getTitle() {
        // A null title falls back to the base fragment's title.
        return title != null ? title : super.getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so all rows go into one vertical layout that scrolls
        // as a whole.
        scroll.addView(rows);
        // Without a page the fragment shows an empty scroll area and the builder is not run.
        if (quotePage != null) {
            new FullQuoteBuilder(getActivity()).setPage(quotePage).buildDetail(rows);
        }
        return scroll;
    }
}
