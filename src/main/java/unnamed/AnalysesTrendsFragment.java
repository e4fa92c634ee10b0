/*
 * Shows a trends panel beside a quote list and an optional chart, with the list and the chart
 * hosted as child fragments swapped into the inflated layout. The visible flag, set through
 * setUserVisible, gates every push of a quote into the trends view and is passed on to the chart
 * fragment. Without a data provider the fragment is only a bare container that holds the list
 * panel. When the view is rebuilt, the chart of the previous chart fragment is handed to its
 * replacement. onResume and setUserVisible decide which quote the trends view shows, taking it
 * from the provider, the initial data or the chart.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.nfta.analysis.AnalysesTrendsView;

public class AnalysesTrendsFragment extends BaseFragment2{

    /**
     * Stays null when there is no data provider, when startSyncIfReady returns false or when the
     * layout lacks the view, and every use checks it for null.
     */
    public AnalysesTrendsView trendsView;

    public QuotePageEntry initialData;
    /**
     * Replaced on each onCreateView call; the old instance is read only to recover its chart.
     */
    public ChartFragment2 chartFragment;
    public ChartDataProvider dataProvider;
    public boolean visible = false;
    public Workspace workspace;

    public AnalysesTrendsFragment(QuotePageEntry initialData, ChartDataProvider dataProvider, Workspace workspace){
        super();
        this.workspace = workspace;
        this.initialData = initialData;
        this.dataProvider = dataProvider;
    }


    /**
     * Drops the update unless the trends view exists, the fragment is visible and the item passes
     * the workspace check.
     */
    public void showData(QuoteItem item){
        if(trendsView != null && visible && AppUtils.hasWorkspace(item, getAppComponent())){
            trendsView.setQuote(item);
        }
    }

    @Override
    public String getTitle() {
        // Once attached, the title comes from the fragment in the list panel when that fragment is
        // a BaseFragment2; before attachment a fixed string resource is used.
        if(isAdded()){
            Fragment fr = getChildFragmentManager().findFragmentById(ViewIds.listPanel);
            if(fr instanceof BaseFragment2){
                return ((BaseFragment2) fr).getTitle();
            } else {
                return super.getTitle();
            }
        } else {
            return AbstractBaseApplication.appResources.getString(StringRes.analysesTrends);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = null;

        // A null provider means list only: a FrameLayout that carries the list panel id itself, so
        // the list check below matches it through its own id.
        if(dataProvider == null){
            v = new FrameLayout(getActivity());
            v.setId(ViewIds.listPanel);
        } else {
            v = (ViewGroup) inflater.inflate(LayoutIds.analysesTrendsFragment, null, false);

            // set up trend panel
            if(AppUtils.startSyncIfReady(workspace, getAppComponent())){
                // The trends view is wired only when sync can start; its alert listener is the
                // host activity, which must implement AlertChangeListener or the cast throws.
                trendsView = (AnalysesTrendsView) v.findViewById(ViewIds.analysesTrendsView);
                if (trendsView != null) {
                    trendsView.setAlertListener((AlertChangeListener) getActivity());
                }
            }

            if(getAppComponent().getDisplaySettings().hasEmbeddedActionBar()) {
                View actionbar = getHostActivity().createActionBarView(inflater.getContext());
                if (actionbar != null) {
                    // The bar is 48 density-scaled pixels high, for example 96 pixels at a density
                    // of 2.0.
                    actionbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * AbstractBaseApplication.density)));
                    actionbar.setId(ViewIds.actionBar);
                    LinearLayout lcontent = v.findViewById(ViewIds.contentLayout);
                    if(lcontent != null){
                        // Index 1 puts the bar after the first child of the content layout, or
                        // after the root's first child when no content layout exists.
                        lcontent.addView(actionbar, 1);
                    } else {
                        v.addView(actionbar, 1);
                    }
                }
            }
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // create list panel
        if (v.findViewById(ViewIds.listPanel) != null || v.getId() == ViewIds.listPanel) {
            // Reached either through a child with the list panel id or through the root itself in
            // the list-only case; initialData must be non-null here because its fields are read
            // directly.
            QuoteListFragment2 list1 = new QuoteListFragment2(initialData.selected, initialData.title, initialData.quotePage, workspace);
            transaction.replace(ViewIds.listPanel, list1);
        }

        // create chart panel if applicable
        if (v.findViewById(ViewIds.chartPanel) != null) {
            if (dataProvider != null) {

                // Taken from the old chart fragment before it is replaced, so the new one can
                // reuse it through setPendingChart.
                TradingChartView tv = null;
                if(chartFragment != null){
                    ChartView cv = chartFragment.getChartView();
                    if(cv != null){
                        tv = (TradingChartView) cv.getChart();
                    }
                }

                // Points the provider's chart settings at the chart container before the new
                // fragment is created.
                dataProvider.chartSettings.containerId = ViewIds.chartPanel;
                chartFragment = new ChartFragment2(dataProvider.getQuoteItem(), workspace);
                // pass visibility
                chartFragment.setUserVisible(visible);

                // hand over the previous chart view
                if(tv != null){
                    chartFragment.setPendingChart(tv);
                }

                transaction.replace(ViewIds.chartPanel, chartFragment);
            }
        }

        // Both replacements are applied in this one transaction.
        transaction.commit();

        // setup theme
        ChartStyle defaults = QuoteNavigator.getAppSettings();
        v.setBackgroundColor(defaults.getBackgroundColor());

        return v;
    }

    @Override
    public void onResume(){
        super.onResume();

        // show the current item in the trends panel on resume
        QuoteItem d = null;
        // Falls back in order: the provider's item, then the initial data source, then the chart's
        // item, and the first non-null value wins.
        if(dataProvider != null){
            d = dataProvider.getQuoteItem();
        }
        if(d == null && initialData != null){
            d = initialData.getDataSource();
        }
        if(d == null && chartFragment != null){
            d = chartFragment.getQuoteItem();
        }
        if(trendsView != null){
            if(d != null && visible){
                trendsView.setQuote(d);
            }
        }
    }

    public ChartFragment2 getChartFragment() {
        return chartFragment;
    }

    public void setUserVisible(boolean visible){
        // The change is computed before the field is overwritten, since afterwards both values
        // would match.
        boolean changed = this.visible != visible;
        this.visible = visible;
        // The chart is told on every call, even when the value did not change.
        if(chartFragment != null){
            chartFragment.setUserVisible(this.visible);
        }
        // Only a real change rewires the listener, and only becoming visible pushes the initial
        // data source into the trends view.
        if(changed && trendsView != null){
            trendsView.setAlertListener((AlertChangeListener) getActivity());
            if(initialData != null && this.visible){
                trendsView.setQuote(initialData.getDataSource());
            }
        }
    }


}
