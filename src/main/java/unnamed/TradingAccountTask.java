/*
 * Creates a trading account for the signed-in user. doInBackground sends a request built from the
 * given login, password, token and demo flag plus the user's email, stored password and group; on
 * success it parses, registers and returns the account. onComplete passes the account or the
 * exception to the subclass along with the stored listener.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TradingAccountTask extends AbstractAsyncTask {

    public final String login;
    public final String password;
    public final BaseAppController session;
    public final ProviderRule listener;
    public final boolean demo;
    public final String token;
    public final ListenerRegistry2 eventBus;

    public TradingAccountTask(String login,
                              String password,
                              BaseAppController session,
                              ProviderRule listener,
                              boolean demo,
                              String token, ListenerRegistry2 eventBus) {

        this.login = login;
        this.password = password;
        this.session = session;
        this.listener = listener;
        this.demo = demo;
        this.token = token;
        this.eventBus = eventBus;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while generating a trading account.";
    }

    @Override
    public final VeldeFenTradingAccount doInBackground(ResponseBody context) throws IOException, JSONException {
        UserAccount ua = session.getUserAccount();
        // The trading group name wins when present; otherwise the general group name is sent.
        String group = (ua.getUserGroupNameForTrading() != null) ? ua.getUserGroupNameForTrading() : ua.getUserGroupName();
        String email = ua.getEmail();
        String ufPassword = ua.getPassword();
        JSONObject json = ProviderApi.parseResponse(ProviderApi.createAccountRequest(login, email, ufPassword, group,
                listener, 0, demo, token, password));
        if (ProviderApi.isSuccessful(json)) {
            AccountRepository accountStorage = session.getAppBridge();
            // Only the first element of the response's v array is parsed into an account.
            VeldeFenTradingAccount account =
                    AccountStorage2.fromJson(accountStorage.getProviderManager(),
                            json.getJSONArray("v").getJSONObject(0));
            // The event fires only when the repository reports the account as newly added, yet the
            // account is returned either way.
            if (accountStorage.addRemoteAccount(account)) {
                eventBus.dispatchEvent(16, null, account);
            }
            return account;
        }
        // A response that is not successful yields null rather than an exception.
        return null;
    }

    @Override
    public void onComplete(Exception e, Object o) {
        handleResult(e, (VeldeFenTradingAccount) o);
    }

    public abstract void deliverResult(Exception ex,
                                          VeldeFenTradingAccount account,
                                          ProviderRule listener);

    public final void handleResult(Exception ex, VeldeFenTradingAccount o) {
        deliverResult(ex, o, listener);
    }
}
