/*
 * Holds the settings of one alert: the condition that triggers it, a repeat count, a target day,
 * SMS and email recipients and texts, an on-screen message, and group and order-type data. The
 * long constructor turns a day offset into targetDate, counted from the condition's timestamp, and
 * getDaysToTarget turns it back into an offset. copy builds a separate config that can be edited.
 * equals and hashCode identify a config only by alertId and key. Most fields are public and also
 * have getters or setters, so both routes change the same state.
 */
package unnamed;

import com.veldefen.alert.object.ExecutionType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Calendar;

public class AlertConfig2 {
	public TimestampedState condition = null;
	public int repeatCount = 0;
	/**
	 * Stays null after the one-argument constructor unless it is assigned directly, and
	 * getDaysToTarget and toString both read it, as well as condition's timestamp.
	 */
	public Calendar targetDate;

	/**
	 * Each of the three arrays starts empty, but the long constructor and setExtraTargets store
	 * whatever reference they are given; copy reads the length of each array, so none may be null
	 * when copying.
	 */
	public String[] smsPhoneNumbers = new String[0];
	public String smsFrom = "";
	public String smsMessage = "";
	public String[] emailAddresses = new String[0];
	public String emailFrom = "";
	public String emailSubject = "";
	public String emailContent = "";

	public boolean onScreen = true;
	public String message = "";

	public String key = "";
	public volatile int alertId = -1;
	public String description = "";

	public ExecutionType executionType = ExecutionType.ON_EACH_UPDATE;
	public String[] extraTargets = new String[0];

	public String notes = null;
	public Calendar updateTime;
	public int code;

	public String extraInfo = null;

	public int groupId = 0;
	public String groupName = null;

	public OrderTypeSpec orderType;

	/**
	 * key, executionType, extraTargets, updateTime, code and the group fields keep their defaults
	 * here, and condition must be non-null because targetDate is computed from it.
	 */
	public AlertConfig2(int alertId, TimestampedState condition, int repeatCount, int daysToTarget,
						String smsPhone[], String smsFrom, String smsMessage, String emailAddresses[], String emailFrom, String emailSubject, String emailContent,
						boolean onScreen, String message, String description, OrderTypeSpec orderType, String notes, String extraInfo) {

		this.alertId = alertId;
		this.condition = condition;
		this.repeatCount = repeatCount;

		// Example: a condition stamped at 15:30 with daysToTarget 3 gives local midnight three
		// days later.
		targetDate = AlertConfig2.calendarAtDayOffset(daysToTarget, condition);

		this.smsPhoneNumbers = smsPhone;
		this.smsFrom = smsFrom;
		this.smsMessage = smsMessage;

		this.emailAddresses = emailAddresses;
		this.emailFrom = emailFrom;
		this.emailSubject = emailSubject;
		this.emailContent = emailContent;

		this.onScreen = onScreen;

		this.description = description;
		this.orderType = orderType;
		this.message = message;

		this.notes = notes;
		this.extraInfo = extraInfo;
	}

	public AlertConfig2(TimestampedState condition) {
		this.condition = condition;
	}

	/**
	 * Cuts the timestamp to midnight in the default time zone before adding days, so the time of
	 * day never changes the result; Calendar.add rolls over month and year ends, and a negative
	 * offset moves backwards.
	 */
	public static Calendar calendarAtDayOffset(int daysToTarget, TimestampedState ts) {
		Calendar targetDate = Calendar.getInstance();
		targetDate.setTimeInMillis((long) ts.getTimestamp());
		targetDate.set(Calendar.HOUR_OF_DAY, 0);
		targetDate.set(Calendar.MINUTE, 0);
		targetDate.set(Calendar.SECOND, 0);
		targetDate.set(Calendar.MILLISECOND, 0);
		targetDate.add(Calendar.DATE, daysToTarget);

		return targetDate;
	}

	/**
	 * A null argument is ignored, so the previous type, ON_EACH_UPDATE at first, stays.
	 */
	public void setExecutionType(ExecutionType et) {
		if (et != null) {
			executionType = et;
		}
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setExtraTargets(String[] targets) {
		extraTargets = targets;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	/**
	 * The title is kept as the email subject, which the alert list shows.
	 */
	public void setTitle(String title) {
		this.emailSubject = title;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * A new Calendar is made on each call, so a copy that shared the old instance keeps the old
	 * time.
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = Calendar.getInstance();
		this.updateTime.setTimeInMillis(updateTime);
	}

	/**
	 * condition and all three arrays must be non-null here; strings, enums and orderType are
	 * assigned by reference.
	 */
	public AlertConfig2 copy() {
		// The condition and the three arrays are copied. targetDate and updateTime are the same
		// Calendar instances in both objects, so changing either in one changes the other.
		AlertConfig2 result = new AlertConfig2(condition.copy());

		result.alertId = alertId;
		result.executionType = executionType;
		result.repeatCount = repeatCount;
		result.targetDate = targetDate;

		result.smsPhoneNumbers = new String[smsPhoneNumbers.length];
		System.arraycopy(smsPhoneNumbers, 0, result.smsPhoneNumbers, 0, smsPhoneNumbers.length);
		result.smsFrom = smsFrom;
		result.smsMessage = smsMessage;

		result.emailAddresses = new String[emailAddresses.length];
		System.arraycopy(emailAddresses, 0, result.emailAddresses, 0, emailAddresses.length);
		result.emailFrom = emailFrom;
		result.emailSubject = emailSubject;
		result.emailContent = emailContent;

		result.extraTargets = new String[extraTargets.length];
		System.arraycopy(extraTargets, 0, result.extraTargets, 0, extraTargets.length);

		result.onScreen = onScreen;
		result.key = key;
		result.message = message;

		result.orderType = orderType;

		result.description = description;
		result.notes = notes;
		result.extraInfo = extraInfo;
		result.updateTime = updateTime;
		result.code = code;

		result.groupId = groupId;
		result.groupName = groupName;

		return result;
	}

	public TimestampedState getCondition() {
		return condition;
	}

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public String getMessage() {
		return message;
	}

	public Calendar getTargetDate() {
		return targetDate;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		AlertConfig2 other = (AlertConfig2) obj;
		// Only alertId and key decide equality, so a copy equals its original, and configs with
		// different messages or recipients can still be equal; a null key equals only a null key.
		if (alertId != other.alertId) {
			return false;
		}
		if (key == null) {
			if (other.key != null) {
				return false;
			}
		} else if (!key.equals(other.key)) {
			return false;
		}
		return true;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * Counts whole days from midnight of the condition's day to targetDate, rounded HALF_UP.
	 * Example: three days that cross a 23-hour daylight-saving day span 255,600,000 ms, or 2.958
	 * days, which rounds to 3. Plain integer division would give 2. Midnight is recomputed on each
	 * call, so the result matches the constructor's daysToTarget only while the condition
	 * timestamp is unchanged.
	 */
	public int getDaysToTarget() {
		Calendar curCalendar = Calendar.getInstance();
		curCalendar.setTimeInMillis((long) getCondition().getTimestamp());

		curCalendar.set(Calendar.HOUR_OF_DAY, 0);
		curCalendar.set(Calendar.MINUTE, 0);
		curCalendar.set(Calendar.SECOND, 0);
		curCalendar.set(Calendar.MILLISECOND, 0);

		return (new BigDecimal(String.valueOf(targetDate.getTimeInMillis() - curCalendar.getTimeInMillis())).divide(new BigDecimal("86400000"), 0, RoundingMode.HALF_UP)).intValue();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal configs hash alike; changing alertId or key
		// while the config is held in a hash set or used as a map key leaves it under its old
		// hash.
		result = prime * result + alertId;
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	/**
	 * Returns the internal array, so writing into it changes this config.
	 */
	public String[] getEmailAddresses() {
		return emailAddresses;
	}

	public String getEmailContent() {
		return emailContent;
	}

	public String getEmailFrom() {
		return emailFrom;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public ExecutionType getExecutionType() {
		return executionType;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public OrderTypeSpec getOrderType() {
		return orderType;
	}

	public String getDescription() {
		return description;
	}

	public String[] getExtraTargets() {
		return extraTargets;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public String getSmsFrom() {
		return smsFrom;
	}

	public String getSmsMessage() {
		return smsMessage;
	}

	public String[] getSmsPhoneNumbers() {
		return smsPhoneNumbers;
	}

	public String getNotes() {
		return notes;
	}

	public Calendar getUpdateTime() {
		return updateTime;
	}

	public boolean getOnScreen() {
		return onScreen;
	}

	@Override
	public String toString() {
		// Each entry is label, colon, value and newline, with arrays printed by Arrays.toString.
		StringBuffer sb = new StringBuffer();
		sb.append("alert ID:" + getAlertId() + "\n");
		sb.append("alert codition:" + getCondition() + "\n");
		sb.append("DTL:" + getDaysToTarget() + "\n");

		sb.append("sms phone number:" + Arrays.toString(getSmsPhoneNumbers()) + "\n");
		sb.append("sms from:" + getSmsFrom() + "\n");
		sb.append("sms message:" + getSmsMessage() + "\n");

		sb.append("email address:" + Arrays.toString(getEmailAddresses()) + "\n");
		sb.append("email from:" + getEmailFrom() + "\n");
		sb.append("email subject:" + getEmailSubject() + "\n");
		sb.append("email content:" + getEmailContent() + "\n");

		sb.append("on screen:" + getOnScreen() + "\n");
		sb.append("message:" + getMessage() + "\n");
		sb.append("order type:" + getOrderType() + "\n");

		sb.append("group id:" + getGroupId() + "\n");
		sb.append("group name:" + getGroupName() + "\n");
		return sb.toString();
	}
}
