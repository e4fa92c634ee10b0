/*
 * Pairs a notification kind, such as a ping request or an account being enabled or disabled, with
 * the server's text; both are fixed at construction.
 */
package com.veldefen.trade.api.notification;

/**
 * A notification the trading server sends to the client.
 */
public class ClientNotificationMessage {

  private final NotificationType notificationType;

  private final String message;

  public ClientNotificationMessage(NotificationType notificationType, String message) {
    this.notificationType = notificationType;
    this.message = message;
  }

  public NotificationType getNotificationType() {
    return notificationType;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    // Prints both fields for logging; a null message shows as the word null.
    return "ClientNotificationMessage [notificationType=" + notificationType + ", message=" + message + "]";
  }
}
