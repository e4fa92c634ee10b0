package unnamed;

/**
 * This class holds the information related to an alert.
 */
public class PriceAlert {

	/**
	 * alert name
	 */
	public String name;

	/**
	 * The integer ID corresponding to this alert.
	 */
	public int alertId;

	/**
	 * Status code
	 */
	public int statusCode;

	public void setRuleName(String str) {
		ruleName = str;
	}

	/**
	 * Equality and hashing depend only on alertId. Changing alertId while the alert is in a hash
	 * set or used as a map key makes it unreachable there.
	 */
	public int repeatCount = 0;

	public String extraInfo;

	/**
	 * Set only by the named constructor, otherwise 0.
	 */
	public long createdAt = 0;
	public String condition;

	public void setNote(String note) {
		this.note = note;
	}

	public long timestamp;

	/**
	 * Starts as an empty string rather than null, unlike the other text fields.
	 */
	public String note = "";

	public int dtl;

	public String smsPhone;

	public String smsFrom;

	public String smsMessage;

	public String emailAddress;

	public String emailFrom;

	public String emailSubject;

	public String emailContent;

	public int priority;

	public String remark = null;
	public String userText = null;

	public String ruleName = null;
	public int reminder = 0;

	public String extra = null;

	public void setReminder(int reminder) {
		this.reminder = reminder;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPriority(int p) {
		this.priority = p;
	}

	public void setUserText(String text) {
		userText = text;
	}

	/**
	 * Creates an alert
	 */
	public PriceAlert(int alertId, String condition, int priority, int dtl, String smsPhone, String smsFrom, String smsMessage, String emailAddress, String emailFrom,
					  String emailSubject, String emailContent, String extraInfo) {
		// Delegates with statusCode -1.
		this(alertId, condition, priority, dtl, smsPhone, smsFrom, smsMessage, emailAddress, emailFrom, emailSubject, emailContent, extraInfo, -1);
	}

	/**
	 * Creates an alert
	 */
	public PriceAlert(int alertId, String condition, int priority, int dtl, String smsPhone, String smsFrom, String smsMessage, String emailAddress, String emailFrom,
					  String emailSubject, String emailContent, String extraInfo, int statusCode) {
		this.alertId = alertId;
		this.condition = condition;
		this.priority = priority;
		this.dtl = dtl;
		this.smsPhone = smsPhone;
		this.smsFrom = smsFrom;
		this.smsMessage = smsMessage;
		this.emailAddress = emailAddress;
		this.emailFrom = emailFrom;
		this.emailSubject = emailSubject;
		this.emailContent = emailContent;
		this.extraInfo = extraInfo;
		this.statusCode = statusCode;
	}

	/**
	 * Creates a named alert with its creation time.
	 */
	public PriceAlert(int alertId, String name, String condition, int priority, int dtl, String smsPhone, String smsFrom, String smsMessage, String emailAddress,
					  String emailFrom, String emailSubject, String emailContent, long createdAt, String extraInfo) {
		// Only this constructor sets name and createdAt. Like the others, it leaves ruleName,
		// remark, userText, extra and timestamp at their defaults.
		this.statusCode = -1;
		this.alertId = alertId;
		this.name = name;
		this.condition = condition;
		this.priority = priority;
		this.dtl = dtl;
		this.smsPhone = smsPhone;
		this.smsFrom = smsFrom;
		this.smsMessage = smsMessage;
		this.emailAddress = emailAddress;
		this.emailFrom = emailFrom;
		this.emailSubject = emailSubject;
		this.emailContent = emailContent;
		this.createdAt = createdAt;
		this.extraInfo = extraInfo;
	}

	/**
	 * Creates an alert
	 */
	public PriceAlert(String condition, int priority, int dtl, String smsPhone, String smsFrom, String smsMessage, String emailAddress, String emailFrom,
					  String emailSubject, String emailContent, String extraInfo) {
		// Both alertId and statusCode start at -1. All alerts built this way are therefore equal
		// to each other and share a hash until setAlertId assigns a distinct id.
		alertId = -1;
		statusCode = -1;
		this.condition = condition;
		this.priority = priority;
		this.dtl = dtl;
		this.smsPhone = smsPhone;
		this.smsFrom = smsFrom;
		this.smsMessage = smsMessage;
		this.emailAddress = emailAddress;
		this.emailFrom = emailFrom;
		this.emailSubject = emailSubject;
		this.emailContent = emailContent;
		this.extraInfo = extraInfo;
	}

	/**
	 * Returns the condition.
	 * 
	 * @return condition string
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * Returns the alert ID.
	 * 
	 * @return alert ID
	 */
	public int getAlertId() {
		return alertId;
	}

	/**
	 * Get status code
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public String getRuleName() {
		return ruleName;
	}

	/**
	 * Returns the DTL.
	 * 
	 * @return dtl
	 */
	public int getDtl() {
		return dtl;
	}

	/**
	 * Alerts of the same class are equal when their IDs are equal.
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance is never equal to a plain PriceAlert with
		// the same id.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final PriceAlert t = (PriceAlert) obj;
		return alertId == t.alertId;
	}

	/**
	 * Returns the email address.
	 * 
	 * @return email address
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Returns the email content.
	 * 
	 * @return email content
	 */
	public String getEmailContent() {
		return emailContent;
	}

	/**
	 * Returns the email from.
	 * 
	 * @return email from
	 */
	public String getEmailFrom() {
		return emailFrom;
	}

	/**
	 * Hash is derived from the alert ID.
	 */
	@Override
	public int hashCode() {
		// Example: alertId 7 gives 31 * 1 + 7 = 38.
		final int prime = 31;
		int result = 1;
		result = prime * result + alertId;
		return result;
	}

	/**
	 * Returns the email subject.
	 * 
	 * @return email subject
	 */
	public String getEmailSubject() {
		return emailSubject;
	}

	/**
	 * Get current repeat count
	 */
	public int getRepeatCount() {
		return repeatCount;
	}

	public int getReminder() {
		return reminder;
	}

	public String getExtra() {
		return extra;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * Get the name of alert
	 */
	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Returns the SMS from.
	 * 
	 * @return SMS from
	 */
	public String getSmsFrom() {
		return smsFrom;
	}

	/**
	 * Returns the SMS message.
	 * 
	 * @return SMS message
	 */
	public String getSmsMessage() {
		return smsMessage;
	}

	/**
	 * Returns the SMS phone number.
	 * 
	 * @return SMS phone number
	 */
	public String getSmsPhone() {
		return smsPhone;
	}

	public String getUserText() {
		return userText;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Set alert id
	 */
	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	/**
	 * Set alert status
	 */
	public void setStatusCode(int alertStatus) {
		this.statusCode = alertStatus;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	/**
	 * The alert's title is its name.
	 */
	public void setTitle(String title) {
		this.name = title;
	}

	/**
	 * 0 for a price or trendline condition, 5 for a study trendline, 10 and up for complex ones.
	 */
	public int conditionVersion;

	public void setConditionVersion(int conditionVersion) {
		this.conditionVersion = conditionVersion;
	}

	public String limitData;

	public void setLimitData(String limitData) {
		this.limitData = limitData;
	}

	public String toString() {
		// Lists only the id, condition, DTL and the SMS and email fields. Name, priority, status
		// and the extra texts are left out.
		final StringBuffer sb = new StringBuffer();

		sb.append("alert ID:" + getAlertId() + "\n");
		sb.append("alert condition:" + getCondition() + "\n");
		sb.append("DTL:" + getDtl() + "\n");
		sb.append("sms phone number:" + getSmsPhone() + "\n");
		sb.append("sms from:" + getSmsFrom() + "\n");
		sb.append("sms message:" + getSmsMessage() + "\n");
		sb.append("email address:" + getEmailAddress() + "\n");
		sb.append("email from:" + getEmailFrom() + "\n");
		sb.append("email subject:" + getEmailSubject() + "\n");
		sb.append("email content:" + getEmailContent() + "\n");

		return sb.toString();
	}
}
