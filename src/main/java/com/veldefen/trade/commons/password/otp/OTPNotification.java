package com.veldefen.trade.commons.password.otp;

/**
 * One-time-password notification; a key exchange carries the key to enroll.
 */
public class OTPNotification {

  private final OTPNotificationType notificationType;

  private final OTPKey otpKey;

  public OTPNotification(OTPNotificationType notificationType, OTPKey otpKey) {
    this.notificationType = notificationType;
    this.otpKey = otpKey;
  }

  public OTPNotificationType getNotificationType() {
    return notificationType;
  }

  public OTPKey getOtpKey() {
    return otpKey;
  }
}
