package unnamed;

import com.veldefen.trade.api.login.PasswordChangeEvent;

/**
 * Listener of a trading bridge for account-level results; told when a password change finished.
 */
public interface TradingListener {
    void onPasswordChange(PasswordChangeEvent event);
}
