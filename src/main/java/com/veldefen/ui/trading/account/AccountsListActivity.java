/*
 * Lists the session's trading accounts as text rows and opens AccountDetailsActivity for a tapped
 * one. refresh fills accounts and the adapter side by side, so row i maps to accounts.get(i).
 * refresh runs on each onResume and from onAccountsChanged. The empty view shows its message while
 * the store has no accounts.
 */
package com.veldefen.ui.trading.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringRes;

/**
 * The trading accounts of the session (user name and provider); a tap opens the account's
 * AccountDetailsActivity. The list is read again each time the screen shows.
 */
public class AccountsListActivity extends BaseActivity {
    /**
     * This list runs parallel to the adapter's strings: after each refresh it has the same order
     * and the same size.
     */
    public final List<VeldeFenTradingAccount> accounts = new ArrayList<VeldeFenTradingAccount>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage returns false, no adapter is created and refresh later does nothing.
        if (!launchMainPage()) {
            return;
        }
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(StringRes.noAccounts);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VeldeFenTradingAccount account = accounts.get(position);
                Intent intent = new Intent(AccountsListActivity.this, AccountDetailsActivity.class);
                // The extras carry the two keys that AccountDetailsActivity reads for its lookup.
                intent.putExtra("account_trading_user_name", account.getTradingUsername());
                intent.putExtra("account_trading_provider_id", account.getProviderId());
                startActivity(intent);
            }
        });
        android.widget.FrameLayout layout = new android.widget.FrameLayout(this);
        layout.addView(list);
        layout.addView(empty);
        // Both views sit in one frame. setEmptyView makes the list hide the text while it has rows
        // and show it when it has none.
        list.setEmptyView(empty);
        setContentView(layout);
        actionBarController.setTitle(getString(StringRes.accounts));
        actionBarController.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        // Clearing both lists before refilling keeps their indices in line. For example, three
        // accounts give rows 0 to 2, matching accounts 0 to 2.
        accounts.clear();
        adapter.clear();
        for (Object o : getSession().getTradingSession().getAccountStore().getAccounts()) {
            VeldeFenTradingAccount account = (VeldeFenTradingAccount) o;
            accounts.add(account);
            // Each row reads as the user name followed by the provider name in brackets.
            adapter.add(account.getTradingUsername() + " (" + account.getProviderName() + ")");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when the session's accounts have changed: the list is read again when the given
     * activity is this screen.
     */
    public static void onAccountsChanged(BaseActivity activity) {
        if (activity instanceof AccountsListActivity) {
            ((AccountsListActivity) activity).refresh();
        }
    }
}
