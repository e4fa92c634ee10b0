package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.notificationpanel.RearmFrequencyType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class contains a collection of utility methods to be used to manipulate contact lists for the Alert center
 */
public abstract class AlertContactUtils {

    /**
     * This class conveys information related to the time period between possible recurrent alert messages.<br>
     *
     * It defines the unit of time (through a {@link RearmFrequencyType} object) and the numerical multiplier.
     */
    public static class RearmPeriod {
        /**
         * Unit of the period, read together with count: a 14-day period is WEEKS with count 2.
         */
        public RearmFrequencyType frequencyType;
        public int count;

        public RearmPeriod(RearmFrequencyType frequencyType, int count) {
            this.frequencyType = frequencyType;
            this.count = count;
        }

        public RearmFrequencyType getFrequencyType() {
            return frequencyType;
        }

        public int getCount() {
            return count;
        }
    }

	/**
	 * Gets all contacts. These rules are applied:
	 * <ul>
	 * <li>One e-mail {@link AlertContact} is added for each default label</li>
	 * <li>Every {@link Device} is added as an {@link AlertContact}, except devices whose push source 1 is inactive</li>
	 * </ul>
	 * @return
	     a {@link List} of {@link AlertContact}s
	 */
	public static List getAllContacts() {
		List contacts;
		
		// Start by adding one e-mail contact per default label
		contacts = new ArrayList();
		// Adds one e-mail contact per default label, each built without an address, so the list
		// always starts with exactly DEFAULT_LABELS.length e-mail entries.
		for (int i=0; i < AlertConfig.DEFAULT_LABELS.length; i++) {
			contacts.add(new AlertContact(ContactFields.EMAIL_ADDRESS));
		}
		
		// Add all devices, skipping those whose push source 1 is inactive
		List devices = DeviceManager.getInstance().getDevices();
		for (Device dev : (List<Device>) devices) {
            boolean skipped = false;
            List<DevicePushSourceStatus> statuses = dev.getPushSourceStatus();
            // A device is dropped only when it reports push source 1 as inactive. A device with no
            // status for source 1, or with an empty status list, is kept.
            for (DevicePushSourceStatus status : statuses){
                int id = status.getPushSourceId();
                boolean active = status.isActive();

                if (id == 1 && !active) {
                    skipped=true;
                    break;
                }
            }
            if(!skipped){
                contacts.add(new AlertContact(ContactFields.DEVICE, dev));
            }
		}
		
		return contacts;
	}


	/**
	 * Gets all contacts for an {@link AlertConfig2} object
	 * @param alert	
	     The {@link AlertConfig2} object in question
	 * @return
         A {@link List} of {@link AlertContact}s
	 */
	public static List contactsOf(AlertConfig2 alert) {
		// A null alert yields an empty list rather than null.
		if (alert == null) return new ArrayList();
		String[] emails = alert.getEmailAddresses();
		String[] mobiles = alert.getExtraTargets();
		List contacts = new ArrayList();
		for (int i=0; i < emails.length; i++) {
			contacts.add(new AlertContact(ContactFields.EMAIL_ADDRESS, emails[i]));
		}
		for (int i=0; i < mobiles.length; i++) {
			// Each extra target must be a decimal device id. A non-numeric entry makes parseInt
			// throw NumberFormatException.
			int deviceId = Integer.parseInt(mobiles[i]);
			contacts.add(deviceContact(deviceId, "", "", ""));
		}
		
		return contacts;
	}

	/**
	 * Computes the time period between possible recurrent alert notifications<br>
	 * The frequency, in seconds, is mapped to the largest unit (months of 30 days, weeks, days, hours or minutes) that divides it exactly.
	 * @param alertConfigFrequency
	 *     The rearm frequency in seconds
	 * @return
         A {@link RearmPeriod} object, or null if the frequency is not a whole number of minutes
	 */
	public static RearmPeriod rearmPeriodOf(int alertConfigFrequency) {
        
        int periodCount;

        //month
        periodCount = alertConfigFrequency/(30*24*3600);
        // Units are tried from largest to smallest, so the first exact fit wins. A month is fixed
        // at 30 days (2592000 s). 1209600 s (14 days) gives WEEKS 2, not DAYS 14. Zero divides by
        // every unit, so 0 yields MONTHS with count 0.
        if (isDivisible(alertConfigFrequency, (30*24*3600))) {
            return new RearmPeriod(RearmFrequencyType.MONTHS, periodCount);
        }

        //week
        periodCount = alertConfigFrequency/(7*24*3600);
        if (isDivisible(alertConfigFrequency, (7*24*3600))) {
            return new RearmPeriod(RearmFrequencyType.WEEKS, periodCount);
        }

        //day
        periodCount = alertConfigFrequency/(24*3600);
        if (isDivisible(alertConfigFrequency, (24*3600))) {
            return new RearmPeriod(RearmFrequencyType.DAYS, periodCount);
        }

        //Hour
        periodCount = alertConfigFrequency/3600;
        if (isDivisible(alertConfigFrequency, (3600))) {
            return new RearmPeriod(RearmFrequencyType.HOURS, periodCount);
        }

        //minute
        periodCount = alertConfigFrequency/60;
        // 5400 s gives MINUTES 90. A value with leftover seconds, such as 90 s, falls through to
        // null.
        if (isDivisible(alertConfigFrequency, (60))) {
            return new RearmPeriod(RearmFrequencyType.MINUTES, periodCount);
        }

        return null;

    
	}

	/**
	 * Uses Java's remainder, so y must be non-zero or an ArithmeticException is thrown. A negative
	 * exact multiple also counts as divisible.
	 */
	public static boolean isDivisible(int x, int y) {
        return (x % y == 0);
    }

	/**
	 * Finds an {@link AlertContact} inside a {@link List} of {@link AlertContact}s
     *
	 * @param contacts
         A {@link List} of {@link AlertContact}s
	 * @param contactname
         The e-mail address, display text or device name to look for
         
	 * @return
         An {@link AlertContact}, or null if none matches
	 */
    public static AlertContact findContact(List contacts, String contactname) {
		// Returns the first match in list order, using exact, case-sensitive String.equals. E-mail
		// contacts match by address or by toString(), device contacts by device name.
		for (int i=0; i < contacts.size(); i++){
				
				if (((AlertContact)contacts.get(i)).getContactField() == ContactFields.EMAIL_ADDRESS) {
					if (((AlertContact)contacts.get(i)).getEmail().equals(contactname)) {
						return (AlertContact)contacts.get(i);
					}
					else if (((AlertContact)contacts.get(i)).toString().equals(contactname)) {
						return (AlertContact)contacts.get(i);
					}
				}
				else if (((AlertContact)contacts.get(i)).getContactField() == ContactFields.DEVICE) {
					if (((AlertContact)contacts.get(i)).getDevice().getDeviceName().equals(contactname)) {
						return (AlertContact)contacts.get(i);
					}
				}

		}		
		return null;
	}

	/**
	 * This method searches for a device with the given id in either device or removed devices in the current {@link DeviceManager}.
     * Additionally, this method will return a contact object with default values if a matching device object is not found
     *
	 * @param deviceId
         The device id
	 * @param deviceName
         The device name
	 * @param deviceToken
         The device token
         @param deviceType
            The device type
	 * @return
         AlertContact object
	 */
    public static AlertContact deviceContact(int deviceId, String deviceName, String deviceToken, String deviceType) {
		// Look into the registered devices
		List devices = DeviceManager.getInstance().getDevices();
		// Registered devices are searched before removed ones, so an id present in both resolves
		// to the registered device.
		for (Device dev : (List<Device>) devices) {
			if (deviceId == dev.getDeviceId()) {
				return new AlertContact(ContactFields.DEVICE, dev);
			}
		}
		
		// Look into removed devices
		devices = DeviceManager.getInstance().getRemovedDevices();
		for (Device dev : (List<Device>) devices) {
			if (deviceId == dev.getDeviceId()) {
				return new AlertContact(ContactFields.DEVICE, dev);
			}
		}
		// The fallback device has id -1, which isValidContact rejects.
		return new AlertContact(ContactFields.DEVICE, new Device(-1, deviceName, deviceToken, deviceType));
	}
	
	/**
	 * Checks whether a contact can be used; with feedback set, a toast explains why an e-mail is rejected.
	 */
	public static boolean isValidContact(AlertContact contact, boolean feedback) {
		if (contact == null) return false;
		
		// Contact fields other than EMAIL_ADDRESS and DEVICE match no case and are accepted.
		switch (contact.getContactField()) {
		case EMAIL_ADDRESS:
			String email = contact.getEmail();
			if (email == null) {
				
				// Inform the user that we have a problem with the email.
				if (feedback) Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.EMAIL_REQUIRED), Toast.LENGTH_SHORT).show();
				return false;
			}
			else {
				if (!email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
					// Inform the user that we have a problem with the email.
					if (feedback) Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.EMAIL_INVALID), Toast.LENGTH_LONG).show();
					return false;
				}
			}
			break;
		case DEVICE:
			Device device = contact.getDevice();
			// -1 marks the placeholder device that deviceContact builds when no known device has
			// the id.
			if (device == null || (device.getDeviceId() == -1)) return false; 
			break;
		}
		return true;
	}

	/**
	 * Loads the stored default contacts of the current user account. When none are stored yet,
	 * the current device and the account's e-mail address are used instead.
	 */
	public static List loadDefaultContacts(Context context) {
        // Preferences are kept per user account.
        SharedPreferences settings = PreferenceStore.getPreferences(context, AppContext.getInstance().getUserAccount());
        // Checked once, before reading. The current-device/account-email fallback and the push
        // prompt apply only when the key was never stored, not when a stored list is empty.
        boolean contains = settings.contains("DEFAULT_ALERT_CONTACTS");

        // Retrieve the stored default contacts.
        String flags = settings.getString("DEFAULT_ALERT_CONTACTS", null);
        Vector defaultContacts = new Vector();
        if (flags != null) {
            defaultContacts = (Vector) StringUtils2.deserializeFromBase64(flags);
        }  

        //Retrieve push notifs
        List pushNotifs = null;
        // A missing or unreadable push setting leaves pushNotifs null, which suppresses the prompt
        // below.
        if (settings.contains("PUSH_NOTIFS")) {
            try {
                pushNotifs = (List) StringUtils2.deserializeFromBase64(settings.getString("PUSH_NOTIFS", null));
            } catch (Exception e) {
                // Ignore - cannot deserialize
            }
        }

        // The fallback contacts are returned but not written to preferences here, so this branch
        // runs on every load until the key is stored.
        if (!contains) {
            // Add default device and user
            Device dev = DeviceManager.getInstance().getCurrentDevice();
            if (dev != null) {
                defaultContacts.add(new AlertContact(ContactFields.DEVICE, dev));
            }
            String email = AppContext.getInstance().getUserAccount().getEmail();
            final String EMAIL_REG_EXPRESSION = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
            if (email != null && email.matches(EMAIL_REG_EXPRESSION)) {
                defaultContacts.add(new AlertContact(ContactFields.EMAIL_ADDRESS, email));
            }
        }

        // Offer to enable push notifications when a stored push setting reads "1|0".
        if (!contains && pushNotifs != null) {

            for (Iterator itr = pushNotifs.iterator(); itr.hasNext(); ) {
                String notif = (String) itr.next();
                // The separator is escaped because split takes a regex, so "1|0" splits into "1"
                // and "0".
                String parts[] = notif.split("\\|");
                if (parts[0].equals("1")) {
                    if (parts[1].equals("0")) {
                        showPushDialog(context);
                        // Stops after the first match, so the prompt appears at most once per
                        // call.
                        break;
                    }
                }
            }
        }

        return defaultContacts;
	}

    public static void showPushDialog(final Context context) {
        // A BaseActivity shows its own managed dialog 13. Any other context gets the standalone
        // dialog built below.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showDialog(13, null);

        } else {
            // Create a new dialog to display a message regarding push notification explaining how to enable it.
            ThemedAlertDialog dialog = new ThemedAlertDialog(context);
            dialog.setMessage(context.getResources().getString(StringRes.PUSH_PERMISSION_MESSAGE));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getResources().getString(StringRes.BUTTON_CANCEL), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getResources().getString(StringRes.BUTTON_ENABLE), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The enable action runs on a new thread, so the click callback does not wait
                    // for it.
                    new Thread(new Runnable() {
                        public void run() {
                            UserAccount ua = AppContext.getInstance().getUserAccount();
                            int deviceId = PushPreferences.getPushDeviceId(context, ua);
                            // Requests push source 1 in the same "id|flag" form as the stored
                            // entries, with the flag set to 1.
                            PushRegistry.requestPushSources(new String[]{"1|1"}, deviceId);
                            // The stored registration is cleared only after the request call
                            // returns, on the same thread.
                            PushPreferences.clearPushRegistration(AbstractBaseApplication.appContext, ua);
                        }
                    }).start();


                }
            });
            dialog.show();

        }

    }
}
