package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu for one quote (set with setInstrument); subclasses add their own entries around
 * the default ones.
 */
public class QuoteMenuBuilder {
    public final FragmentActivity activity;
    public QuoteItem item;

    public QuoteMenuBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setInstrument(QuoteItem item) {
        this.item = item;
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public final String formatString(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    /** The trading service of the current session, looked up on each call. */
    public final TradingAccountService getAccountService() {
        return ((AbstractBaseApplication) activity.getApplication()).getAppSession().getTradingService();
    }

    /** The entries every quote menu has; the list can be changed by the caller. */
    public List buildDefaultItems(ChartFragment2 chartFragment) {
        return new ArrayList();
    }

    public MenuItem buildExtraHeader() {
        return new NamedGroup2(getString(StringRes.alerts_title));
    }

    /** Places an alert on the quote in the chart's workspace; null without a chart or quote. */
    public MenuItem buildChartItem(ChartFragment2 chartFragment) {
        if (chartFragment == null || item == null) {
            return null;
        }
        return new MenuItem(getString(StringRes.newAlertTitle), new PlaceAlertClickListener(activity, item, chartFragment.getWorkspace()));
    }

    public MenuItem buildExtraFooter() {
        return new NamedGroup2("");
    }
}
