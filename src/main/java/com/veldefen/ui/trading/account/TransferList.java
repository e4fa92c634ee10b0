package com.veldefen.ui.trading.account;

import android.content.Context;
import android.content.Intent;

import com.veldefen.ui.wallet.WalletActivity;

/**
 * Opens the list of transfers: the wallet screen with its deposit, withdraw and history.
 */
public final class TransferList {
    private TransferList() {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }
}
