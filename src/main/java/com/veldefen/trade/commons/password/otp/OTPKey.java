package com.veldefen.trade.commons.password.otp;

/**
 * Shared secret of a one-time-password authenticator, with the user it is enrolled for.
 */
public class OTPKey {

  private final String user;

  private final String secret;

  public OTPKey(String user, String secret) {
    this.user = user;
    this.secret = secret;
  }

  public String getUser() {
    return user;
  }

  public String getSecret() {
    return secret;
  }
}
