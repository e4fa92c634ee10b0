/*
 * Password-gate callback used by ConnectAccountTask: cancelling does nothing, and acceptance
 * connects the task's own account with its connect flag, ignoring the account passed in.
 */
package com.veldefen.ui.trading;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import unnamed.TradingPasswordGate;

public class ConnectAccountCallback implements TradingPasswordGate.PasswordCallback {
	public final ConnectAccountTask owner;

	public ConnectAccountCallback(ConnectAccountTask owner)
	{
		this.owner = owner;
	}

	public void onCancelled() {
	}

	public void onAccepted(VeldeFenTradingAccount account) {
		owner.spinner.connectAccount(owner.account, owner.connect);
	}
}
