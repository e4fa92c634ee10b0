/*
 * Turns an alert's field map into a PriceAlert. Most fields are read by their Fields ordinal and a
 * few by fixed index, and they reach the alert either through the PriceAlert constructor or
 * through setters afterwards.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public abstract class AlertParser extends AlertHelper {
   public static PriceAlert parseAlert(MapObject alertMap) {
      // -1 is the fallback passed for the alert id, days to live, trigger date and repeat count.
      int alertId = alertMap.getIntOr(Fields.ALERT_ID.ordinal(), -1);
      String userId = alertMap.getString(Fields.USER_ID.ordinal());
      String condition = alertMap.getString(Fields.ALERT_CONDITION.ordinal());
      int daysToLive = alertMap.getIntOr(Fields.DAYS_TO_LIVE.ordinal(), -1);
      String smsPhoneNumber = alertMap.getString(Fields.SMS_PHONE_NUMBER.ordinal());
      String smsFromName = alertMap.getString(Fields.SMS_FROM_NAME.ordinal());
      String smsMsg = alertMap.getString(Fields.SMS_MESSAGE.ordinal());
      String emailAddress = alertMap.getString(Fields.EMAIL_ADDRESS.ordinal());
      String emailFrom = alertMap.getString(Fields.EMAIL_FROM.ordinal());
      String emailSubject = alertMap.getString(Fields.EMAIL_SUBJECT.ordinal());
      String emailText = alertMap.getString(Fields.EMAIL_CONTENT.ordinal());
      String remark = alertMap.getString(Fields.PUSH_DEVICES.ordinal());
      String orderType = alertMap.getString(Fields.ORDER_TYPE.ordinal());
      long trigDate = alertMap.getLongOr(Fields.TRIGGER_DATE.ordinal(), -1L);
      String previousOwner = alertMap.getString(Fields.PREVIOUS_OWNER.ordinal());
      // Indices 25, 29, 30, 37 and 38 are read by raw number rather than by a Fields constant.
      int repeat = alertMap.getIntOr(25, -1);
      String userText = alertMap.getString(29);
      String userGroup = alertMap.getString(30);
      // previousOwner goes in the second position and a constant -1 in the fourth; userId is not a
      // constructor argument and is stored as the note instead.
      PriceAlert alert = new PriceAlert(alertId, previousOwner, condition, -1, daysToLive, smsPhoneNumber, smsFromName, smsMsg, emailAddress, emailFrom, emailSubject, emailText, trigDate, orderType);
      alert.setNote(userId);
      // The PUSH_DEVICES value becomes the remark only when it holds non-whitespace text, so a
      // null, empty or blank value leaves the remark as the constructor set it.
      if (remark != null && remark.trim().length() > 0) {
         alert.setRemark(remark);
      }

      alert.setRepeatCount(repeat);
      alert.setUserText(userText);
      alert.setRuleName(userGroup);
      // Reminder falls back to 0 here, unlike the -1 of the other integer fields.
      int reminder = alertMap.getIntOr(37, 0);
      String extra = alertMap.getStringOr(38, null);
      alert.setReminder(reminder);
      alert.setExtra(extra);
      return alert;
   }
}
