package unnamed;

import com.veldefen.trade.api.login.LoginEvent;

/**
 * Interface implemented by classes who want to listen to events regarding login status.
 * @see com.veldefen.trade.api.login.LoginEvent
 */
public interface LoginListener2 {

    /**
     * Method called for each login event.
     * @param loginEvent with details about the login event.
     */
    public void onLogin(LoginEvent loginEvent);

}
