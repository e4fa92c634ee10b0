package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

/**
 * Background task that asks the session registry to connect one account, then records the
 * account's provider and mode for analytics.
 */
public class ConnectTradingAccountTask extends AbstractAsyncTask {

   public ConnectTradingAccountTask(TradingSessionRegistry listener, VeldeFenTradingAccount account, LoginListener2 settings, boolean rememberAccount, NotificationListener credentials, AbstractBaseApplication app) {

      this.listener = listener;
      this.account = account;
      this.rememberAccount = rememberAccount;
      this.settings = settings;
      this.credentials = credentials;
      this.app = app;
   }

   /**
    * Tries to connect the trading account.
    *
    * @param params Not used.
    * @return {@code true} if connection request has been submitted. {@code false} otherwise.
    */
   @Override
   public final Boolean doInBackground(ResponseBody params) {

      boolean result = false;
      // A null account returns false without contacting the registry.
      if (this.account != null) {
         // A non-live account always connects. A live account connects only when its flags equal
         // exactly 3.
         if (!this.account.isLiveEnvironment() || this.account.getFlags() == 3) {
            listener.connectAccount(this.account, this.settings, this.credentials);
            result = true;
         }
      }
      return result;
   }

   /**
    * Passes the result to the parent class and logs the mode of the connected account.
    *
    * @param ex caught exception
    * @param connected connection flag
    */
   public void reportConnection(Exception ex, Boolean connected) {

      // The parent class handles the result before the analytics property is set.
      super.onComplete(ex, connected);
      {
         // Only an explicit true records the property; null and false skip it. The value is the
         // provider name plus "_LIVE" or "_DEMO", for example "X_DEMO".
         if (connected != null && connected) {
            AnalyticsTrackerGroup.getInstance().putString("defaultTradingAccount", this.account.getProvider().getName() + "_" + (this.account.isLiveEnvironment() ? "LIVE" : "DEMO"));
         }
      }
   }

   @Override
   public final String getErrorMessage() {

      // Reads account fields directly, so it expects a non-null account.
      return "Exception while connecting the trading account" + ": provider name '" + this.account.getProviderName() + "', user name '" + this.account.getTradingUsername() + "', protocol '" + this.account.getReference() + "'.";
   }

   @Override
   public void onComplete(Exception ex, Object o1) {

      // The result must be a Boolean; any other type fails the cast.
      this.reportConnection(ex, (Boolean)o1);
   }

   public final AbstractBaseApplication app;
   public final VeldeFenTradingAccount account;
   public final TradingSessionRegistry listener;
   public final boolean rememberAccount;
   public final LoginListener2 settings;
   public final NotificationListener credentials;
}
