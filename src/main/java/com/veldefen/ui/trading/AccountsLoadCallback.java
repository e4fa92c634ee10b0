/*
 * Relays a finished account download back to the spinner by wrapping the loaded list in an
 * AccountsLoadedTask and posting it to the spinner's handler.
 */
package com.veldefen.ui.trading;

import java.util.List;

import unnamed.AccountRepository;

public class AccountsLoadCallback implements AccountRepository.AccountsListener 
{
	public final TradingAccountSpinner spinner;
	/**
	 * Registry account count taken before the download started; the posted task compares it with
	 * the count afterwards.
	 */
	public final int initialCount;

	public AccountsLoadCallback(TradingAccountSpinner spinner, int initialCount)
	{
		this.spinner = spinner;
		this.initialCount = initialCount;
	}

	public void onAccountsLoaded(final List entries) {
		AccountsLoadedTask task = new AccountsLoadedTask(this, entries);
		this.spinner.handler.post(task);
	}
}
