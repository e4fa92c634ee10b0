/*
 * Static helpers that turn stored alert records into in-app alert objects and readable text.
 * toAlertObject and toDeletedAlertObject deserialize the condition, split the ';'-separated phone
 * and email lists with splitTokens, and pull the user's message out of the email or SMS text with
 * extractMessage. They also split the comma-separated remark into extra targets, and any exception
 * during mapping is printed and yields null. The other helpers map error codes to messages, find
 * an alert by id, resolve numbered string resources and build an instrument key from an alert's
 * condition.
 */
package unnamed;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.StringTokenizer;

public abstract class AlertHelper {
	
	/**
	 * Splits on any character of separator and drops empty tokens, so "a;;b" with ";" gives
	 * {"a","b"}. A null value gives an empty array rather than null, which lets callers pass
	 * absent phone or email fields.
	 */
	public static String[] splitTokens(String value,String separator)
	{
		if(value==null)
			value = "";
		
		StringTokenizer st = new StringTokenizer(value,separator);
		
		// The count is read once before the loop so the array is sized exactly, and each nextToken
		// call then consumes one of those tokens.
		int iTokens = st.countTokens();
		String strTokens[] = new String[iTokens];
		for (int i=0;i<iTokens;i++)
		{
			strTokens[i] = st.nextToken();
		}
		return strTokens;
	}
	
	/**
	 * Linear scan that returns the first entry whose alert id matches, or null when none does;
	 * with duplicate ids the earliest wins, and list must not be null.
	 */
	public static AlertConfig2 findAlertById(int id,ArrayList<AlertConfig2> list)
	{
		for (AlertConfig2 user : list) 
		{
			if (id==user.getAlertId()) 
			{
				return user;
			}
		}
		return null;
	}
	
	/**
	 * Codes 1 to 5 cover adding, 14 to 16 deleting, and 17 to 19 and 21 to 22 editing. Code 8,
	 * zero, negative values and anything above 32 fall to the generic default text.
	 */
	public static String errorMessage(byte iErrorCode)
	{
		switch (iErrorCode) {
		case 1:
			return "Failed to add alert: User not found.";
		case 2:
			return "Failed to add alert: Incorrect alert condition.";
		case 3:
			return "Failed to add alert: Alert Engine error.";
		case 4:
			return "Failed to add alert: Maximum number of active alerts has been reached.";
		case 5:
			return "Failed to add alert: Error while trying to save the alert.";
		case 6:
			return "Error while adding alert user.";
		case 7:
			return "Error while deleting user.";
		case 9:
			return "Could not find user.";
		case 10:
			return "Could not retrieve user information.";
		case 11:
			return "Could not retrieve triggered alerts.";
		case 12:
			return "Could not retrieve deleted alerts.";
		case 13:
			return "Could not retrieve sent messages.";
		case 14:
			return "Failed to delete alert: User not found.";
		case 15:
			return "Failed to delete alert: Alert could not be found.";
		case 16:
			return "Failed to delete alert: Server has failed while trying to remove the alert.";
		case 17:
			return "Failed to edit alert: Incorrect alert condition.";
		case 18:
			return "Failed to edit alert: Alert could not be found.";
		case 19:
			return "Failed to edit alert: User not found.";
		case 20:
			return "Maximum number of alerts violation.";
		case 21:
			return "Failed to edit alert: Alert Engine error.";
		case 22:
			return "Failed to edit alert: Server has failed while trying to edit the alert.";
		case 23:
			return "Error while retrieving user group users.";
		case 24:
			return "Could not found triggered alert.";
		case 25:
			return "Could not find user of the triggered alert.";
		case 26:
			return "Error while handling triggered alert.";
		case 27:
			return "Error while retrieving alert.";
		case 28:
			return "Requested alert could not be found.";
		case 29:
			return "Could not retrieve alerts for user group.";
		case 30:
			return "Could not move alerts.";
		case 31:
			return "Invalid destination user.";
		case 32:
			return "Invalid group length.";
		default:
			return "Error while processing alert.";
		}
	}

	/**
	 * Returns the text after a message marker, trying in turn the localized label in the email
	 * content, the literal "Message: " (9 characters, hence the +9), and the first ": " in the SMS
	 * message. SMS "Alert: price up" yields "price up". Null or empty fields are skipped, and the
	 * result is an empty string when nothing matches.
	 */
	public static String extractMessage(PriceAlert alertObj)
	{
		String extractedMessage = "";
		String messageAst = AbstractBaseApplication.appResources.getString(StringRes.messageLabel);
		
		String emailContent = alertObj.getEmailContent();
		if(emailContent!=null && emailContent.length()>0)
		{
			int iTextIndexMessage = emailContent.indexOf(messageAst);
			if(iTextIndexMessage>0)
			{
				extractedMessage = emailContent.substring(iTextIndexMessage+messageAst.length());
				return extractedMessage;
			}
			else
			{
				int iTextIndexMessage2 = emailContent.indexOf("Message: ");
				if(iTextIndexMessage2>0)			
				{
					extractedMessage = emailContent.substring(iTextIndexMessage2+9);
					return extractedMessage;
				}
			}
		}
		
		String smsMessage = alertObj.getSmsMessage();
		if(smsMessage!=null && smsMessage.length()>0)
		{
			int iTextIndexMessage3 = smsMessage.indexOf(": ");
			if(iTextIndexMessage3>0)
			{
				extractedMessage = smsMessage.substring(iTextIndexMessage3+2);
				return extractedMessage;
			}
		}
		
		return extractedMessage;
	}
	
	/**
	 * Several stored fields carry other meanings here: createdAt becomes the update time, extra
	 * the group name, reminder the group id, repeatCount the execution type and remark the extra
	 * targets. A condition starting with SHOW sets the flag passed in that slot. Any exception,
	 * for instance from a null condition on startsWith, is printed and null is returned.
	 */
	public static AlertConfig2 toAlertObject(PriceAlert alertObj)
	{
		try 
		{
			AlertConfig2 alertObject = new AlertConfig2(alertObj.getAlertId(),
					ConditionSerializer
							.deserialize(alertObj.getCondition()),
					alertObj.getPriority(), alertObj.getDtl(),
					splitTokens(alertObj.getSmsPhone(),";"),
					alertObj.getSmsFrom(), alertObj.getSmsMessage(),
					splitTokens(alertObj.getEmailAddress(),";"),
					alertObj.getEmailFrom(),
					alertObj.getEmailSubject(), alertObj.getEmailContent(),
					alertObj.getCondition().startsWith("SHOW"),
					AlertHelper.extractMessage(alertObj), alertObj.getName(),
					OrderTypeSpec.fromString(alertObj.getExtraInfo()),alertObj.getUserText(),alertObj.getRuleName());
			alertObject.setUpdateTime(alertObj.getCreatedAt());
			alertObject.setGroupName(alertObj.getExtra());
			alertObject.setGroupId(alertObj.getReminder());
			alertObject.setExecutionType(ExecutionType.valueOf(alertObj.getRepeatCount()));
			
			String strExtra = alertObj.getRemark();
			// Blank or whitespace-only remarks leave extra targets unset; otherwise "a,b" becomes
			// {"a","b"}, and unlike splitTokens, String.split keeps inner empty entries.
			if(strExtra!=null && strExtra.trim().length()>0)
			{
				alertObject.setExtraTargets(strExtra.split(","));
			}
			
			return alertObject; 
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			System.err.println("ERROR: AlertObject problem");
		}
		return null;
	}
		
	/**
	 * Runs the same mapping, then records source as the alert's notes; a failed mapping passes
	 * null straight through.
	 */
	public static AlertConfig2 toAlertObjectWithSource(PriceAlert alertObj, String source)
	{
		AlertConfig2 obj = toAlertObject(alertObj);
		if(obj!=null)
		{
			obj.setNotes(source);
		}
		return obj;
	}
	
	public static CalendarItem toDeletedAlertObject(DeletedAlertInfo deletedAlertItem)
	{
		try
		{
			// Same mapping as toAlertObject for deleted alerts. The priority is stored through
			// setRepeatCount (the slot toAlertObject passes it in), and failures are logged and return null.
			CalendarItem calendarItem = new CalendarItem(deletedAlertItem.getAlertId(),
					ConditionSerializer.deserialize(deletedAlertItem.getCondition()),
					deletedAlertItem.getDtl(), splitTokens(deletedAlertItem.getSmsPhone(),";"),
					deletedAlertItem.getSmsFrom(), deletedAlertItem.getSmsMessage(),
					splitTokens(deletedAlertItem.getEmailAddress(),";"),
					deletedAlertItem.getEmailFrom(),
					deletedAlertItem.getEmailSubject(), deletedAlertItem.getEmailContent(),
					deletedAlertItem.getCondition().startsWith("SHOW"),
					AlertHelper.extractMessage(deletedAlertItem), deletedAlertItem.getName(),
					OrderTypeSpec.fromString(deletedAlertItem.getExtraInfo()),deletedAlertItem.getUserText(),deletedAlertItem.getRuleName());
			
			calendarItem.setTimeMillis(deletedAlertItem.getTimestamp());
			calendarItem.setIndex(deletedAlertItem.getIndex());
			calendarItem.setRepeatCount(deletedAlertItem.getPriority());
			
			String strExtra = deletedAlertItem.getRemark();
			if(strExtra!=null && strExtra.trim().length()>0)
			{
				calendarItem.setExtraTargets(strExtra.split(","));
			}
			
			return calendarItem;
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			System.err.println("ERROR: DeletedAlertObject problem");
		}
		return null;
	}	
	
	/**
	 * Looks up a string resource named "f" plus the number, so 5 resolves the resource f5 in the
	 * app's package. getIdentifier returns 0 when no such resource exists, which gives an empty
	 * string.
	 */
	public static String getStringByName(int iValue)
	{
		int resID = AbstractBaseApplication.appResources.getIdentifier("f"+iValue, "string", AbstractBaseApplication.appContext.getPackageName());
		if(resID!=0)
		{
			return AbstractBaseApplication.appResources.getString(resID);
		}
		return "";
	}
	
	/**
	 * Returns "code|exchange" for the instrument of the condition payload, which is checked
	 * against three condition types. A null alert, any other payload type or a missing instrument
	 * gives an empty string, and a non-null alert must have a non-null condition.
	 */
	public static String getInstrumentKey(AlertConfig2 alert)
	{
		InstrumentKey instrument = null;
		if(alert!=null)
		{
			CloneableBase condition = alert.getCondition().getPayload();
			if(condition instanceof ConditionSpec)
			{
				ConditionSpec conditionItem = (ConditionSpec)condition;
				instrument = conditionItem.getInstrument();
			}
			else if(condition instanceof ChannelCondition)
			{
				ChannelCondition conditionItem = (ChannelCondition) condition;
				instrument = conditionItem.getInstrument();
			}
			else if (condition instanceof ComplexAlertCondition) 
			{
				ComplexAlertCondition conditionItem = (ComplexAlertCondition) condition;
				instrument = conditionItem.getInstrument();
			}
		}
		if(instrument==null)
		{
			return "";
		}
		return instrument.getCode() + "|" + instrument.getExchange();
	}
}
