/*
 * Log event that copies a login event's state, message and error when it is built and takes its
 * title from the application's string resources, so later changes to the source event do not reach
 * it.
 */
package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.login.LoginError;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;

public class LoginLogEvent extends LogEvent {
	public LoginState loginState;
	public String message;
	public LoginError loginError;

	public LoginLogEvent(String level, LoginEvent loginEvent) {
		super(level);
		this.loginState = loginEvent.getLoginState();
		this.message = loginEvent.getMessage();
		this.loginError = loginEvent.getLoginError();
		// title is an inherited field; this lookup throws a NullPointerException if
		// AbstractBaseApplication.appResources has not been set before the first instance is
		// built.
		this.title = AbstractBaseApplication.appResources.getString(StringRes.login_event_title);
	}

	public LoginError getLoginError() {
		return loginError;
	}

	public LoginState getLoginState() {
		return loginState;
	}

	public String getMessage() {
		return message;
	}
}
