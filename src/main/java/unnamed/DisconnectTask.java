/*
 * Background task that ends a trading session through the registry taken from the account service,
 * then drops the stored password, and optionally the username, from the session's account.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

public abstract class DisconnectTask extends AbstractAsyncTask {

  public final TradingSessionRegistry session;
  public final TradingSession connection;
  public boolean clearUsernameOnDisconnect = false;

  public DisconnectTask(TradingAccountService accountsService, TradingSession connection) {
    this.connection = connection;
    this.session = accountsService.core();
  }

  public DisconnectTask(TradingAccountService accountsService, TradingSession connection, boolean clearUsernameOnDisconnect) {
    this.connection = connection;
    this.session = accountsService.core();
    this.clearUsernameOnDisconnect = clearUsernameOnDisconnect;
  }

  @Override
  public final String getErrorMessage() {
    return "Exception while disconnecting " + connection;
  }

  @Override
  public final Void doInBackground(ResponseBody taskContext) {
    // The session is switched first, with the flag passed along, and only then are credentials
    // cleared on the account.
    session.switchSession(taskContext, connection, clearUsernameOnDisconnect);
    // Accounts without credentials are left unchanged.
    if (connection.getAccount().hasCredentials()) {

      if (clearUsernameOnDisconnect) {
        connection.getAccount().setTradingUsername(null);
      }

      connection.getAccount().setTradingPassword(null);
    }

    return null;
  }
}
