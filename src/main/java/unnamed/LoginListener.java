package unnamed;

import com.veldefen.trade.api.login.LoginEvent;

/**
 * Login event listener
 */
public interface LoginListener {
    /**
     * Called with a {@link LoginEvent} for a session
     * @param session Trading session
     * @param event Login event
     */
    void onLogin(TradingSession session, LoginEvent event);
}
