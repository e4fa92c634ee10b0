/*
 * A tab page for one workspace. On a phone in landscape it shows only a LandscapeFragment;
 * otherwise it builds the parent's tabbed pager with a ChartFragment at tab 0. Selection, session
 * and visibility events go to whichever of the two fragments exists, and each createContentView
 * call sets only one of them. The page registers with the app's NftaModule for the current trading
 * account when a session arrives and on resume, and unregisters on pause. The module's onUpdate
 * then toggles the auto-open state and the chart's visibility.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.nfta.NftaModule;

import java.util.List;

public class WorkspaceFragment extends NewsCelltickTabFragment implements NftaModule.Listener {
    public ChartFragment chartFragment;
    public LandscapeFragment landscapeFragment;
    /**
     * Gets the pager in createContentView and becomes the pager's touch handler. addCallback only
     * reaches it when there is no landscape fragment.
     */
    public TouchDispatcher listeners = new TouchDispatcher();
    public VeldeFenTradingAccount tradingAccount2;
    public Workspace workspace;

    public WorkspaceFragment(Workspace workspace) {
        super(null);
        this.workspace = workspace;
    }

    @Override
    public void onUpdate(String name, boolean visible) {
        // A visibility update from NftaModule becomes the auto-open state, which also shows or
        // hides the chart when one exists.
        setAutoOpen(visible);
    }

    @Override
    public void setAutoOpen(boolean autoOpen) {
        super.setAutoOpen(autoOpen);
        ChartFragment chartFragment2 = this.chartFragment;
        if (chartFragment2 != null) {
            chartFragment2.setUserVisible(autoOpen);
        }
    }

    public void addCallback(ChartView callback) {
        if (this.landscapeFragment == null) {
            // In the landscape layout there is no pager for the dispatcher, so the view is not
            // stored.
            this.listeners.setChildView(0, callback);
        }
    }

    public boolean isLandscape(Context context) {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, and tablets never count as
        // landscape here. createContentView repeats the same test inline.
        return !AbstractBaseApplication.isTablet && context.getResources().getConfiguration().orientation == 2;
    }

    @Override
    public void onList(String queueName, List profitLost) {
    }

    @Override
    public void updateSession(TradingSession tradingSession, boolean newSelection) {
        // The parent's session handling runs only when the chart exists. The account is stored and
        // registered in either layout.
        if (this.chartFragment != null) {
            super.updateSession(tradingSession, newSelection);
        }
        this.tradingAccount2 = tradingSession.getAccount();
        BaseAppController app = getAppComponent();
        if (app != null) {
            // This registration uses the new session's account. onResume registers again with the
            // same stored account after onPause has removed it.
            app.getNftaModule().register(this, this.tradingAccount2.getReference());
        }
    }

    @Override
    public void updateAccount(VeldeFenTradingAccount veldeFenTradingAccount, boolean newSelection) {
        if (this.chartFragment != null) {
            super.updateAccount(veldeFenTradingAccount, newSelection);
        }
    }

    @Override
    public void onTradingSessionReady(TradingSession tradingSession, boolean newSelection, Runnable runnable) {
        super.onTradingSessionReady(tradingSession, newSelection, runnable);
        ChartFragment chartFragment2 = this.chartFragment;
        if (chartFragment2 != null) {
            // Once the session is ready, the chart's visibility is reset to the current autoOpen
            // flag. A closed session hides the chart.
            chartFragment2.setUserVisible(this.autoOpen);
        }
    }

    @Override
    public void onTradingSessionClosed(QuoteItem item) {
        super.onTradingSessionClosed(item);
        ChartFragment chartFragment2 = this.chartFragment;
        if (chartFragment2 != null) {
            chartFragment2.setUserVisible(false);
        }
    }

    @Override
    public void onQuoteSelected(QuoteItem item) {
        ChartFragment chartFragment2 = this.chartFragment;
        // With a chart, the item is queued on the chart and the parent handles the selection as
        // well. Otherwise only the landscape fragment loads it, and the parent is not called.
        if (chartFragment2 != null) {
            chartFragment2.scheduleUpdate(item);
            super.onQuoteSelected(item);
            return;
        }
        BaseChartFragment landscapeFragment2 = this.landscapeFragment;
        if (landscapeFragment2 != null) {
            landscapeFragment2.loadQuoteItem(item);
        }
    }

    /** The instrument the page is given also goes to the chart at tab 0, as a selection does. */
    @Override
    public void applyInstrument(QuoteItem item) {
        super.applyInstrument(item);
        ChartFragment chartFragment2 = this.chartFragment;
        if (chartFragment2 != null) {
            chartFragment2.scheduleUpdate(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getAppComponent().getNftaModule().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is registered until updateSession has stored an account.
        if (this.tradingAccount2 != null) {
            getAppComponent().getNftaModule().register(this, this.tradingAccount2.getReference());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A phone in landscape hosts only the chart, in a single container view.
        if (!AbstractBaseApplication.isTablet && getResources().getConfiguration().orientation == 2) {
            View view = new FrameLayout(container.getContext());
            view.setId(ViewIds.landscape_container);
            // The landscape fragment reads autoOpen only here at creation, because setAutoOpen
            // later updates only chartFragment.
            this.landscapeFragment = new LandscapeFragment(null, this.workspace);
            this.landscapeFragment.setAutoOpenEnabled(this.autoOpen);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(view.getId(), this.landscapeFragment);
            transaction.commit();
            return view;
        }
        View parent = super.createContentView(inflater, container, savedInstanceState);
        this.chartFragment = new ChartFragment(this.workspace);
        // The chart goes into tab 0 after the parent has built the pager. The TouchDispatcher is
        // then set as the pager's touch handler and given the pager, so touches and pages share
        // one dispatcher.
        refreshTab(0, this.chartFragment);
        this.pager.setTouchHandler(this.listeners);
        this.listeners.setViewPager(this.pager);
        return parent;
    }
}
