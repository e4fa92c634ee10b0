/*
 * Panel that supplies a compact trends view, its title, and minimum and maximum fractions of 0.25
 * and 0.7 to PanelBase.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.ui.nfta.analysis.AnalysesTrendsView;

public class TrendsAnalysisPanel extends PanelBase {
    public AnalysesTrendsView trendsView;

    /**
     * Constructor taking a context.
     *
     * @param context the context
     */
    public TrendsAnalysisPanel(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Built once and reused on later calls. The host context becomes the alert listener only
        // if it implements AlertChangeListener.
        if (trendsView == null) {
            Context context = getContext();
            trendsView = new AnalysesTrendsView(context);
            if (context instanceof AlertChangeListener) {
                trendsView.setAlertListener((AlertChangeListener) context);
            }
            trendsView.setCompactMode(true);
        }

        return trendsView;
    }

    @Override
    public String getTitle() {
        return getContext().getString(StringRes.trendsTitle);
    }

    @Override
    public float getMinFraction() {
        return 0.25f;
    }

    @Override
    public float getMaxFraction() {
        return 0.7f;
    }

    public void setTrendsData(QuoteItem quote) {
        // trendsView is null until createView has run, so calling this first throws a
        // NullPointerException.
        trendsView.setQuote(quote);
    }
}
