package com.veldefen.ui.trading.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.ui.trading.TradingQuoteListActivity;

import unnamed.AccountInfoPage;
import unnamed.StringRes;

/**
 * The view of a trading account's details, and the two optional rows of the account page: the
 * tracks (hedging) state and the button that starts the conversion of a demo account.
 */
public abstract class TradingAccountView extends LinearLayout {
    public final VeldeFenTradingAccount account;

    public TradingAccountView(Context context, VeldeFenTradingAccount account) {
        super(context);
        this.account = account;
        setOrientation(VERTICAL);
    }

    /**
     * A switch showing whether the account trades in tracks (hedging); the page keeps it in
     * tracksSwitch. The trading API has no call to change it, so the switch only shows the state.
     */
    public static View createTracksView(Context context, AccountInfoPage page, VeldeFenTradingAccount account) {
        Switch tracks = new Switch(context);
        tracks.setText(StringRes.hedgingLabel);
        AccountData data = page.getAppComponent().getTradingService().getAccountInfo(account);
        tracks.setChecked(data != null && data.isTracksEnabled());
        tracks.setEnabled(false);
        page.tracksSwitch = tracks;
        return tracks;
    }

    /**
     * A button that asks the trading screen to convert the (demo) account; it does nothing on
     * other screens.
     */
    public static View createConversionView(final Context context, AccountInfoPage page, final VeldeFenTradingAccount account, boolean themeEnabled) {
        Button convert = new Button(context);
        convert.setText(StringRes.convertAccount);
        convert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = page.getActivity();
                if (activity instanceof TradingQuoteListActivity) {
                    ((TradingQuoteListActivity) activity).showAccountConversionDialog(account);
                }
            }
        });
        return convert;
    }
}
