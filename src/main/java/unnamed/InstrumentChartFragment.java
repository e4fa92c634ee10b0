package unnamed;

import android.view.View;

import com.veldefen.core.data.model.Workspace;

/**
 * The chart of one instrument inside a detail page. The page shows and hides it with its own
 * visibility; the last choice is applied again when the fragment resumes.
 */
public class InstrumentChartFragment extends ChartFragment2 {
    public boolean chartVisible = true;

    public InstrumentChartFragment(QuoteItem quoteItem, Workspace workspace) {
        super(quoteItem, workspace);
    }

    public void setChartVisible(boolean visible) {
        this.chartVisible = visible;
        applyChartVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyChartVisibility();
    }

    public final void applyChartVisibility() {
        View view = getView();
        if (view != null) {
            view.setVisibility(this.chartVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
