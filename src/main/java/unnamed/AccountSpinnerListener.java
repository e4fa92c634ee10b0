/*
 * Handles picks in the sub-account spinner built by AccountInfoPage. A real change stores the new
 * id on the page's account and runs a SwitchAccountTask on the app executor. A pick made for an
 * account the page no longer shows resets the page through unbind, load and refresh.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.veldefen.core.trading.VeldeFenTradingAccount;

public class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AccountInfoPage page;
    public final TradingAccountService tradingService;
    public final VeldeFenTradingAccount account;
    public boolean ignoreNextSelection;

    public AccountSpinnerListener(AccountInfoPage page, VeldeFenTradingAccount account, TradingAccountService tradingService) {
        this.page = page;
        this.account = account;
        this.tradingService = tradingService;
        // Starts true so that the first callback, which a spinner delivers for its initial
        // selection, is skipped.
        ignoreNextSelection = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view,
                               int position,
                               long id) {

        if (ignoreNextSelection) {
            ignoreNextSelection = false;
            return;
        }

        // account is the one the spinner was built for, and page.account may have changed since.
        if (account != null && account.matches(page.account)) {
            if (((String) parent.getItemAtPosition(position)).equals(page.account.getAccountToConnect())) {
                return;
            }

            TradingSession entry = tradingService.getSession(page.account);
            // The new id is stored before the session check, so it stays set even when the
            // exception below is thrown.
            page.account.setAccountToConnect((String) parent.getItemAtPosition(position));

            if (entry == null) {
                throw new NullPointerException("Trading Entry must never be null at this point");
            } else {
                page.getAppComponent().getExecutor().execute(new SwitchAccountTask(this));
            }
        } else {
            Log.w("AccountDetailFragment", "!!! Attempt to select a subaccount belonging to another account !!!");

            page.unbind();
            page.load();
            page.refresh();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
