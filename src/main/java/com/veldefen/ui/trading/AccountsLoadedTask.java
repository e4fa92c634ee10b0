/*
 * Runs on the spinner's handler thread after an account download: it first lets the spinner react
 * to the loaded sessions, then compares the registry's current account count with the count
 * captured before the download.
 */
package com.veldefen.ui.trading;

import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.account.AccountsListActivity;

import java.util.List;

import unnamed.ArgumentRunnable;
import unnamed.StringRes;
import unnamed.TradingSession;

public class AccountsLoadedTask extends ArgumentRunnable<List<TradingSession>> {
	public final AccountsLoadCallback owner;

	public AccountsLoadedTask(AccountsLoadCallback accountsLoadCallback, List<TradingSession> entries){
		super(entries);
		this.owner = accountsLoadCallback;
	}
	
	@Override
	public void consume(List<TradingSession> entries) {
		this.owner.spinner.onAccountsUpdated(entries);
		int size = this.owner.spinner.app.getTradingSession().getAccountRegistry().getAccounts().size();
		// Only a changed count refreshes the accounts list screen; e.g. an initial count of 0 and
		// a current count of 2 also replaces the no-accounts label with the select-account prompt.
		if (size != this.owner.initialCount)
		{
			AccountsListActivity.onAccountsChanged((BaseActivity)this.owner.spinner.getContext());
			if (this.owner.initialCount == 0)
			{
				this.owner.spinner.setText(this.owner.spinner.getContext().getString(StringRes.selectAccount));
			}
		}
	}
}
