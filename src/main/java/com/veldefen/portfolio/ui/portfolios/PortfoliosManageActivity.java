/*
 * Shows the session's portfolios in a pull-to-refresh list, with an "Add New Portfolio" footer
 * button and an Edit menu item. onCreate builds the views only when launchMainPage() returns true,
 * then registers the activity as a listener of the portfolio manager. onDestroy removes that
 * listener again. A swipe runs portfolioManager.refresh() on the session executor, and the manager
 * callbacks post back to the UI thread to stop the spinner. onRefreshFinished also reloads the
 * adapter from getPortfolios(), as onPortfoliosChanged does.
 */
package com.veldefen.portfolio.ui.portfolios;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.HoloButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreateQuoteListAction;
import unnamed.Holding;
import unnamed.IconIds;
import unnamed.MenuItem;
import unnamed.Portfolio;
import unnamed.PortfolioManager;
import unnamed.QuoteListAdapter;
import unnamed.ViewUtils;

public class PortfoliosManageActivity extends BaseActivity implements PortfolioManager.Listener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled from portfolioManager.getPortfolios(), and refilled whenever the list as a whole
     * changes; the Edit menu item calls its toggleActions().
     */
    public QuoteListAdapter adapter;
    /**
     * Set only when launchMainPage() succeeds in onCreate, and otherwise left null, which is why
     * onDestroy checks it before removing the listener.
     */
    public PortfolioManager portfolioManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;

    /**
     * Starts the screen with a plain intent that carries no extras, so every launch shows the
     * current session's portfolios.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PortfoliosManageActivity.class));
    }

    @Override
    public void onRefreshStopped() {
        // The refresh runs on the session executor, so the spinner is turned off through
        // runOnUiThread rather than directly.
        runOnUiThread(new Runnable() {
            public void run() {
                PortfoliosManageActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefreshFinished(boolean updated) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The spinner is cleared first, then the items are replaced and
                // notifyDataSetChanged makes the ListView redraw; the adapter does not redraw on
                // setItemsRaw alone.
                PortfoliosManageActivity.this.swipeRefreshLayout.setRefreshing(false);
                PortfoliosManageActivity.this.adapter.setItemsRaw(PortfoliosManageActivity.this.portfolioManager.getPortfolios());
                PortfoliosManageActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onHoldingChanged(Holding holding, Portfolio portfolio) {
    }

    @Override
    public void onPortfolioChanged(Portfolio portfolio) {
    }

    @Override
    public void onPortfoliosChanged(boolean updated) {
        // Replaces all items with the manager's current list rather than patching single rows.
        this.adapter.setItemsRaw(this.portfolioManager.getPortfolios());
        this.adapter.notifyDataSetChanged();
    }

    public final void setupMenu() {
        List<MenuItem> items = new ArrayList<>();
        // The single menu item switches the adapter's per-row actions on and off; each tap flips
        // the state again.
        MenuItem menuItem = new MenuItem("Edit", new View.OnClickListener() {
            public void onClick(View v) {
                PortfoliosManageActivity.this.adapter.toggleActions();
            }
        });
        menuItem.setLevel(IconIds.editIcon);
        items.add(menuItem);
        this.actionBarController.setMenuItems(items);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage() returns false, no views, listener or menu are set up and
        // portfolioManager stays null.
        if (launchMainPage()) {
            this.portfolioManager = getSession().getPortfolioManager();
            this.listView = new ListView(this);
            this.adapter = new QuoteListAdapter(this);
            // The first load happens before the adapter is attached, so the list is not empty when
            // it first appears.
            this.adapter.setItemsRaw(this.portfolioManager.getPortfolios());
            this.listView.setAdapter(this.adapter);
            this.swipeRefreshLayout = new SwipeRefreshLayout(this);
            // The ListView is the only child of the SwipeRefreshLayout, so a pull at its top
            // triggers onRefresh.
            this.swipeRefreshLayout.addView(this.listView);
            this.swipeRefreshLayout.setOnRefreshListener(this);
            setContentView(this.swipeRefreshLayout);
            HoloButton addNewPortfolioButton = ViewUtils.createButton(this, "Add New Portfolio");
            addNewPortfolioButton.setGravity(17);
            addNewPortfolioButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is configured by overriding its texts: getLabel gives the message
                    // shown for an empty name, and getActionKey returns a fixed key; the second
                    // constructor argument is passed as null.
                    CreateQuoteListAction createPortfolioAction = new CreateQuoteListAction(PortfoliosManageActivity.this, null) {
                        @Override
                        public String getTitle() {
                            return "New portfolio name";
                        }

                        @Override
                        public String getSubtitle() {
                            return "New Portfolio";
                        }

                        @Override
                        public String getLabel() {
                            return "Portfolio name cannot be empty";
                        }

                        @Override
                        public String getActionKey() {
                            return "com.veldefen.portfolio";
                        }
                    };
                    createPortfolioAction.show();
                    // setPublic(true) is called only after show(), on the already displayed
                    // action.
                    createPortfolioAction.setPublic(true);
                }
            });
            // Added as a footer, so the button scrolls with the list and sits below the last
            // portfolio.
            this.listView.addFooterView(addNewPortfolioButton);
            // Registered only after the adapter and swipeRefreshLayout exist, so callbacks never
            // find those fields unset.
            this.portfolioManager.addListener(this);
            setupMenu();
        }
    }

    public void onDestroy() {
        // Removing the listener stops the manager from calling back into, and keeping a reference
        // to, a destroyed activity.
        super.onDestroy();
        if (this.portfolioManager != null) {
            this.portfolioManager.removeListener(this);
        }
    }

    public void onRefresh() {
        // The refresh runs off the UI thread; this method never clears the spinner itself, which
        // only onRefreshStopped and onRefreshFinished do.
        getSession().getExecutor().execute(new Runnable() {
            public void run() {
                PortfoliosManageActivity.this.portfolioManager.refresh();
            }
        });
    }
}
