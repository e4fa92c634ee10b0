package com.veldefen.trade.api.login;

/**
 * A change of the login state reported by the trading API, with the error and server message if
 * any.
 */
public class LoginEvent {

  private final LoginState loginState;

  private final LoginError loginError;

  private final String message;

  public LoginEvent(LoginState loginState, LoginError loginError, String message) {
    this.loginState = loginState;
    this.loginError = loginError;
    this.message = message;
  }

  public LoginState getLoginState() {
    return loginState;
  }

  public LoginError getLoginError() {
    return loginError;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "LoginEvent [loginState=" + loginState + ", loginError=" + loginError + ", message=" + message + "]";
  }
}
