/*
 * Deferred action handed to the notice dialog for a live account: when run, it records the notice
 * as accepted for that account in the notice store, then starts the trading-password check, whose
 * acceptance connects the account.
 */
package com.veldefen.ui.trading;

import com.veldefen.core.trading.VeldeFenTradingAccount;

public class ConnectAccountTask implements Runnable {
	public final boolean connect;
	public final VeldeFenTradingAccount account;
	public final TradingAccountSpinner spinner;

	public ConnectAccountTask(TradingAccountSpinner spinner, VeldeFenTradingAccount account, boolean connect)
	{
		this.spinner = spinner;
		this.account = account;
		this.connect = connect;
	}

	public void run()
	{
		this.spinner.app.getNoticeStore().setAccepted(this.account, true);
		this.spinner.showAccountSetup(this.account, new ConnectAccountCallback(this));
	}
}
