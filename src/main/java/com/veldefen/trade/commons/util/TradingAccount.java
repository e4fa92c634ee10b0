package com.veldefen.trade.commons.util;

/**
 * Credentials of a trading account as the trading API sees them: the login, the account to
 * connect (of several the login may have) and the one-time password, if used.
 */
public class TradingAccount {

  protected String tradingUsername;

  protected String tradingPassword;

  protected String defaultAccount;

  protected String accountToConnect;

  protected String otp;

  protected boolean useOTPDirect;

  public String getTradingUsername() {
    return tradingUsername;
  }

  public void setTradingUsername(String tradingUsername) {
    this.tradingUsername = tradingUsername;
  }

  public String getTradingPassword() {
    return tradingPassword;
  }

  public void setTradingPassword(String tradingPassword) {
    this.tradingPassword = tradingPassword;
  }

  /**
   * True when both a username and a password are stored.
   */
  public boolean hasCredentials() {
    return tradingUsername != null && tradingUsername.length() > 0
        && tradingPassword != null && tradingPassword.length() > 0;
  }

  public String getDefaultAccount() {
    return defaultAccount;
  }

  public void setDefaultAccount(String defaultAccount) {
    this.defaultAccount = defaultAccount;
  }

  public String getAccountToConnect() {
    return accountToConnect;
  }

  public void setAccountToConnect(String accountToConnect) {
    this.accountToConnect = accountToConnect;
  }

  public String getOTP() {
    return otp;
  }

  public void setOTP(String otp) {
    this.otp = otp;
  }

  public boolean getUseOTPDirect() {
    return useOTPDirect;
  }

  public void setOTPDirect(boolean useOTPDirect) {
    this.useOTPDirect = useOTPDirect;
  }
}
