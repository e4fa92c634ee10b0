/*
 * Hosts the trading-providers fragment in an activity titled Brokers. onCreate sets the page title
 * and calls the superclass. Only when launchMainPage() returns true does it build the layout, the
 * action-bar menu and the fragment. An Add item that opens the fragment's add dialog is shown only
 * when the chart settings report the watermark as enabled.
 */
package com.veldefen.ui.trading;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartSettings2;
import unnamed.MenuItem;
import unnamed.StringRes;
import unnamed.TradingProvidersFragment;

public class TradingProvidersAdministrationActivity extends BaseActivity {

    public TradingProvidersFragment providersFragment;

    private void setupMenu() {
        actionBarController.setDisplayOptions(32);
        actionBarController.setTitle("Brokers");
        ChartSettings2 chartSettings = appComponent.getChartSettings();

        chartSettings.isCrosshairEnabled();
        boolean isWatermarkEnabled = chartSettings.isWatermarkEnabled();

        List<MenuItem> menu = new ArrayList<>();
        MenuItem add = null;

        // If the watermark setting is off, the menu list stays empty.
        if (isWatermarkEnabled) {
            add = new MenuItem(getString(StringRes.add), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // providersFragment is assigned only after setupMenu returns, but it is read
                    // only when the item is clicked.
                    providersFragment.showAddDialog();
                }
            });
            menu.add(add);
        }

        actionBarController.setMenuItems(menu);
    }

    public final void attachFragment() {
        RelativeLayout view = new RelativeLayout(this);
        // The container needs an id so the fragment transaction can target it.
        view.setId(2394943);
        setContentView(view);
        setupMenu();

        providersFragment = new TradingProvidersFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(view.getId(), providersFragment, "TRADING_PROVIDERS_ADMINISTRATION_FRAGMENT_TAG");
        transaction.commit();
        // Runs the commit at once, so the fragment is attached before attachFragment returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setPageTitle("Brokers");
        super.onCreate(savedInstanceState);

        if (launchMainPage()) {
            attachFragment();
        }
    }

}
