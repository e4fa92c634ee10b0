/*
 * Builds one PriceAlert from a MapObject whose values are looked up by integer index, mostly
 * Fields ordinals plus a few fixed indices. Some values go to the constructor and the rest through
 * setters, and the single static method keeps no state between calls.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public abstract class AlertReader {

	public static PriceAlert readAlert(MapObject gc) {
		PriceAlert pa;

		int id = gc.getIntOr(Fields.ALERT_ID.ordinal(), -1);
		String note = gc.getString(Fields.USER_ID.ordinal());
		String condition = gc.getString(Fields.ALERT_CONDITION.ordinal());
		int count = gc.getIntOr(Fields.DAYS_TO_LIVE.ordinal(), -1);
		String sms = gc.getString(Fields.SMS_PHONE_NUMBER.ordinal());
		String smsname = gc.getString(Fields.SMS_FROM_NAME.ordinal());
		String smsmessage = gc.getString(Fields.SMS_MESSAGE.ordinal());
		String email = gc.getString(Fields.EMAIL_ADDRESS.ordinal());
		String emailFrom = gc.getString(Fields.EMAIL_FROM.ordinal());
		String emailSubject = gc.getString(Fields.EMAIL_SUBJECT.ordinal());
		String emailMessage = gc.getString(Fields.EMAIL_CONTENT.ordinal());
		String devices = gc.getString(Fields.PUSH_DEVICES.ordinal());
		String order = gc.getString(Fields.ORDER_TYPE.ordinal());
		// Indices 24, 25 and 31 are read by number, not through Fields; as with the id, -1 stands
		// for an absent value.
		int snoozeSeconds = gc.getIntOr(24, -1);
		int repeatCount = gc.getIntOr(25, -1);
		long alertId = gc.getLongOr(31, -1L);
		pa = new PriceAlert(id, condition, snoozeSeconds, count, sms, smsname,
			smsmessage, email, emailFrom, emailSubject, emailMessage, order);
		pa.setNote(note);

		// Null, empty or blank device text leaves the remark unset; any other text is stored
		// untrimmed.
		if (devices != null && devices.trim().length() > 0) {
			pa.setRemark(devices);
		}
		pa.setRepeatCount(repeatCount);
		pa.setTimestamp(alertId);
		// Unlike the earlier ints, a missing index 37 gives 0 rather than -1.
		int reminder = gc.getIntOr(37, 0);
		String rationale = gc.getStringOr(38, null);
		pa.setReminder(reminder);
		pa.setExtra(rationale);

		return pa;
	}
}
