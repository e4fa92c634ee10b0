/*
 * Immutable set of four notification channel options: client, email, push and sms. The main
 * constructor rejects null for any of them. The default-argument constructor fills unset channels
 * with Option.Absent.INSTANCE before delegating to the main one. Two instances are equal when all
 * four options are equal, and hashCode combines the same four fields, so equal instances hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationOptions {

  public final Option client;

  public final Option email;

  public final Option push;

  public final Option sms;

  public NotificationOptions(
      Option client,
      Option email,
      Option push,
      Option sms) {
    super();

    Intrinsics.checkNotNullParameter(client, "client");
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(push, "push");
    Intrinsics.checkNotNullParameter(sms, "sms");

    this.client = client;
    this.email = email;
    this.push = push;
    this.sms = sms;
  }

  /**
   * Default-argument constructor. Bits 0 to 3 of n replace client, email, push and sms in that
   * order with Option.Absent.INSTANCE. For example, n = 5 (binary 0101) uses the default for client and push.
   */
  public NotificationOptions(Option option, Option option2, Option option3, Option option4, int n, DefaultConstructorMarker defaultConstructorMarker) {
    this((n & 1) != 0 ? Option.Absent.INSTANCE : option, (n & 2) != 0 ? Option.Absent.INSTANCE : option2, (n & 4) != 0 ? Option.Absent.INSTANCE : option3, (n & 8) != 0 ? Option.Absent.INSTANCE : option4);
  }

  public final Option getClient() {
    return this.client;
  }

  public final Option getEmail() {
    return this.email;
  }

  public final Option getPush() {
    return this.push;
  }

  public final Option getSms() {
    return this.sms;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference counts as equal at once. Otherwise the type and then each field are
    // checked in declaration order, stopping at the first difference.
    if (this != other) {
      if (!(other instanceof NotificationOptions)) {
        return false;
      }

      NotificationOptions that = (NotificationOptions)other;
      if (!Intrinsics.areEqual(this.client, that.client)) {
        return false;
      }

      if (!Intrinsics.areEqual(this.email, that.email)) {
        return false;
      }

      if (!Intrinsics.areEqual(this.push, that.push)) {
        return false;
      }

      if (!Intrinsics.areEqual(this.sms, that.sms)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four hashes with multiplier 31. Option hash codes 1, 2, 3 and 4 give
    // ((1*31+2)*31+3)*31+4 = 31810. No field can be null here, since the constructor rejects null.
    return (((this.client.hashCode() * 31 + this.email.hashCode()) * 31 + this.push.hashCode()) * 31 + this.sms.hashCode());
  }

  @Override
  public String toString() {
    return "NotificationOptionsArgs(client=" + this.client + ", email=" + this.email + ", push=" + this.push + ", sms=" + this.sms + ')';
  }

}
