/*
 * Base for fragment pages tied to a trading account. Subclasses supply bindViews, load, refresh
 * and unbind, and this class calls them around the Android lifecycle. onCreateView inflates the
 * shared layout and hands it to bindViews, onPause unbinds, and onResume always refreshes,
 * reloading first if an account change arrived while the fragment was detached. setAccount decides
 * whether to reload at once or defer the reload to onResume.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldefen.core.trading.VeldeFenTradingAccount;

public abstract class BaseFragment extends BaseFragment2 {
    public Context context;
    public VeldeFenTradingAccount account;
    /**
     * Read once, when the fragment is constructed; a later theme change does not update this
     * value.
     */
    public boolean themeEnabled = ViewUtils.isThemeEnabled();
    public boolean pendingReload;
    public int pageIndex = 1;
    /** The chart the host shows next to this page; null while it shows none. */
    public ChartView chartView;

    public void setChartView(ChartView chartView) {
        this.chartView = chartView;
    }

    /** The instrument's code at its data provider (field 39), "N/A" when it has none. */
    public static String getProviderName(ShortKeyStore provider) {
        return provider == null ? "N/A" : provider.getString((short) 39);
    }
    public BaseFragment(Context context, VeldeFenTradingAccount account) {
        super();
        this.context = context;
        this.account = account;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.BASE_FRAGMENT, container, false);
        bindViews(view);
        view.setBackgroundColor(getApplication3().getStyle().getBackgroundColor());
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Set by setAccount while the fragment is not added. unbind runs before load, so the new
        // account's data is loaded only after the previous binding is dropped.
        if (pendingReload) {
            unbind();
            load();
            pendingReload = false;
        }
        refresh();
    }
    public abstract void bindViews(View view);
    public abstract void load();
    public abstract void refresh();
    public abstract void unbind();
    public void setAccount(final VeldeFenTradingAccount account) {
        // An account that matches the current one is ignored. When there is no current account,
        // the check is skipped and any new account triggers a reload.
        if (this.account != null && this.account.matches(account)) return;
        unbind();
        this.account = account;
        if (isAdded()) {
            load();
            refresh();
        } else {
            pendingReload = true;
        }
    }
}
