/*
 * Mutable record of one in-app subscription that converts to and from a JSON object keyed by
 * PascalCase names such as "IsExpired". It also derives an expiry date string, a day count and an
 * expired check from its fields. toJsonObject skips null strings and a null status but always
 * writes the numbers and flags. fromJson reads every key with org.json's opt getters, so missing
 * keys become empty strings, 0 or false rather than errors.
 */
package unnamed;

import com.veldefen.communication.inapppurchase.Status;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Subscription {
  /**
   * Shared long-style date format for the default locale at class load, used when
   * getExpirationDate receives no format.
   */
  public static DateFormat DEFAULT_DATE_FORMAT = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
  public String userSubscriptionId;
  public String subscriptionId;
  public String transactionId;
  public String userId;
  public String appId;
  public String featureType;
  /**
   * Milliseconds since the epoch, as Date expects. A value of 0 or less means isExpired ignores
   * the time.
   */
  public long expirationTime;
  public boolean expired;
  public String expiresIn;
  public long startDate;
  public long paymentTime;
  public String duration;
  public boolean started;
  public boolean autoRenewable;
  public boolean canceled;
  public boolean trial;
  public Status status;

  public static JSONObject toJsonObject(Subscription paramSubscription)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    if (paramSubscription.userSubscriptionId != null)
      localJSONObject.put("UserSubscriptionId", paramSubscription.userSubscriptionId);
    if (paramSubscription.subscriptionId != null)
      localJSONObject.put("SubscriptionId", paramSubscription.subscriptionId);
    if (paramSubscription.transactionId != null)
      localJSONObject.put("TransactionId", paramSubscription.transactionId);
    if (paramSubscription.userId != null)
      localJSONObject.put("UserId", paramSubscription.userId);
    if (paramSubscription.featureType != null)
      localJSONObject.put("FeatureType", paramSubscription.featureType);
    // Numbers and flags are written unconditionally, so a default 0 or false cannot be told apart
    // from a value the sender set.
    localJSONObject.put("ExpirationTime", paramSubscription.expirationTime);
    if (paramSubscription.duration != null)
      localJSONObject.put("Duration", paramSubscription.duration);
    localJSONObject.put("StartDate", paramSubscription.startDate);
    localJSONObject.put("PaymentTime", paramSubscription.paymentTime);
    if (paramSubscription.expiresIn != null)
      localJSONObject.put("ExpiresIn", paramSubscription.expiresIn);
    localJSONObject.put("IsExpired", paramSubscription.expired);
    localJSONObject.put("IsStarted", paramSubscription.started);
    localJSONObject.put("IsAutorenewable", paramSubscription.autoRenewable);
    localJSONObject.put("IsCanceled", paramSubscription.canceled);
    localJSONObject.put("IsTrial", paramSubscription.trial);
    // Written without a null check. org.json's put removes the key when the value is null, so a
    // null appId leaves no AppId entry.
    localJSONObject.put("AppId", paramSubscription.getAppId());
    if (paramSubscription.status != null)
      localJSONObject.put("Status", paramSubscription.status.getFieldValue());
    return localJSONObject;
  }

  /**
   * Builds a fresh Subscription without checking that any key exists. An empty JSONObject yields
   * empty strings, zeros, false flags and a null status.
   */
  public static Subscription fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    Subscription localSubscription = new Subscription();
    // optString returns an empty string for a missing key. After a round trip, a null string
    // field, which toJsonObject omits, therefore comes back as an empty string.
    localSubscription.setUserSubscriptionId(paramJSONObject.optString("UserSubscriptionId"));
    localSubscription.setSubscriptionId(paramJSONObject.optString("SubscriptionId"));
    localSubscription.setTransactionId(paramJSONObject.optString("TransactionId"));
    localSubscription.setUserId(paramJSONObject.optString("UserId"));
    localSubscription.setFeatureType(paramJSONObject.optString("FeatureType"));
    localSubscription.setExpirationTime(paramJSONObject.optLong("ExpirationTime"));
    localSubscription.setDuration(paramJSONObject.optString("Duration"));
    localSubscription.setStartDate(paramJSONObject.optLong("StartDate"));
    localSubscription.setPaymentTime(paramJSONObject.optLong("PaymentTime"));
    localSubscription.setExpiresIn(paramJSONObject.optString("ExpiresIn"));
    localSubscription.setExpired(paramJSONObject.optBoolean("IsExpired"));
    localSubscription.setStarted(paramJSONObject.optBoolean("IsStarted"));
    localSubscription.setAutoRenewable(paramJSONObject.optBoolean("IsAutorenewable"));
    localSubscription.setCanceled(paramJSONObject.optBoolean("IsCanceled"));
    localSubscription.setTrial(paramJSONObject.optBoolean("IsTrial"));
    localSubscription.setAppId(paramJSONObject.optString("AppId"));
    // Status is read only when the key is present, and getInt throws JSONException if the value
    // cannot be read as an int.
    if (paramJSONObject.has("Status"))
      localSubscription.setStatus(Status.forValue(paramJSONObject.getInt("Status")));
    return localSubscription;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public String getDuration()
  {
    return this.duration;
  }

  public String getExpirationDate(DateFormat paramDateFormat)
  {
    // expirationTime is read as milliseconds since the epoch, so 0 formats as the epoch date.
    Date localDate = new Date(this.expirationTime);
    if (paramDateFormat != null)
      return paramDateFormat.format(localDate);
    return DEFAULT_DATE_FORMAT.format(localDate);
  }

  public long getExpirationTime()
  {
    return this.expirationTime;
  }

  public String getExpiresIn()
  {
    return this.expiresIn;
  }

  public int getExpiresInDays()
  {
    // A null expiresIn throws NullPointerException here, outside the try.
    String str1 = getExpiresIn();
    // strip a trailing day suffix such as "30d"
    if (str1.length() > 0 && str1.toLowerCase().charAt(str1.length() - 1) == 'd')
      str1 = str1.substring(0, -1 + str1.length());
    try
    {
      // Examples: "30d", "30D" and "30" all give 30, while "", "d" or "abc" fail to parse and fall
      // through to 0.
      int i = Integer.parseInt(str1);
      return i;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      // The parse failure is printed to the error stream, not rethrown.
      localNumberFormatException.printStackTrace();
    }
    return 0;
  }

  public String getFeatureType()
  {
    return this.featureType;
  }

  public long getPaymentTime()
  {
    return this.paymentTime;
  }

  public long getStartDate()
  {
    return this.startDate;
  }

  public Status getStatus()
  {
    return this.status;
  }

  public String getSubscriptionId()
  {
    return this.subscriptionId;
  }

  public String getTransactionId()
  {
    return this.transactionId;
  }

  /** The Play purchase token is what is sent as the transaction id. */
  public String getPurchaseToken()
  {
    return this.transactionId;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public boolean isAutoRenewable()
  {
    return this.autoRenewable;
  }

  public boolean isCanceled()
  {
    return this.canceled;
  }

  public boolean isExpired()
  {
    // Example: with expired false and expirationTime 0, the result is false. With a positive time
    // earlier than now, the result is true whatever the stored flag says.
    return this.expired || (this.expirationTime > 0L && this.expirationTime < System.currentTimeMillis());
  }

  public boolean isStarted()
  {
    return this.started;
  }

  public boolean isTrial()
  {
    return this.trial;
  }

  public void setAppId(String paramString)
  {
    this.appId = paramString;
  }

  public void setAutoRenewable(boolean paramBoolean)
  {
    this.autoRenewable = paramBoolean;
  }

  public void setCanceled(boolean paramBoolean)
  {
    this.canceled = paramBoolean;
  }

  public void setDuration(String paramString)
  {
    this.duration = paramString;
  }

  public void setExpirationTime(long paramLong)
  {
    this.expirationTime = paramLong;
  }

  public void setExpired(boolean paramBoolean)
  {
    this.expired = paramBoolean;
  }

  public void setExpiresIn(String paramString)
  {
    this.expiresIn = paramString;
  }

  public void setFeatureType(String paramString)
  {
    this.featureType = paramString;
  }

  public void setPaymentTime(long paramLong)
  {
    this.paymentTime = paramLong;
  }

  public void setStartDate(long paramLong)
  {
    this.startDate = paramLong;
  }

  public void setStarted(boolean paramBoolean)
  {
    this.started = paramBoolean;
  }

  public void setStatus(Status paramStatus)
  {
    this.status = paramStatus;
  }

  public void setSubscriptionId(String paramString)
  {
    this.subscriptionId = paramString;
  }

  public void setTransactionId(String paramString)
  {
    this.transactionId = paramString;
  }

  public void setTrial(boolean paramBoolean)
  {
    this.trial = paramBoolean;
  }

  public void setUserId(String paramString)
  {
    this.userId = paramString;
  }

  public void setUserSubscriptionId(String paramString)
  {
    this.userSubscriptionId = paramString;
  }

  public JSONObject toJson()
    throws JSONException
  {
    // Gives the same output as the static toJsonObject does for this instance.
    return toJsonObject(this);
  }
}
