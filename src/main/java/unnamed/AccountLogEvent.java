/*
 * Wraps an account's data in a log event that records its source, and takes the message text from
 * the application's string resources when it is built.
 */
package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.ui.AbstractBaseApplication;

public class AccountLogEvent extends LogEvent {
    public AccountData account;

    public AccountLogEvent(String source, AccountData account) {
        super(source);
        this.account = account;
        // The text comes through the shared application instance, so that instance must already be
        // set before any event is constructed.
        message = AbstractBaseApplication.instance.getString(StringRes.log_account_event);
    }

    public AccountData getAccount() {
        return account;
    }
}
