package com.veldefen.trade.api.login;

/**
 * Reports the result of a password change; the new password is set when it succeeded.
 */
public class PasswordChangeEvent {

  private final PasswordChangeStatus passwordChangeStatus;

  private final String newPassword;

  public PasswordChangeEvent(PasswordChangeStatus passwordChangeStatus, String newPassword) {
    this.passwordChangeStatus = passwordChangeStatus;
    this.newPassword = newPassword;
  }

  public PasswordChangeStatus getPasswordChangeStatus() {
    return passwordChangeStatus;
  }

  public String getNewPassword() {
    return newPassword;
  }
}
