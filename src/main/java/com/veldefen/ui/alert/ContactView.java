/*
 * Builds a recipient row for alert notifications: an inflated layout holding a spinner of contacts
 * (email entries followed by one entry per device from DeviceManager), a text input for the
 * address, and action and info icons. The four-argument constructor inflates the layout, initViews
 * fills the adapter through refreshContacts, and then setupListeners wires up the input, spinner
 * and icons. This order matters because the listeners use the views that initViews finds.
 * Selection state is shared through the spinner, the adapter's first item (which receives the
 * typed email), typedAddress and pushSourceActive. Callers restore a saved recipient with
 * selectContact or selectDevice, check it with validateSelection and read it back with
 * getSelectedContact.
 */
package com.veldefen.ui.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.alerts.component.Device;
import com.veldefen.bridge.Alert;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.preferences.AlertRecipientsPreferences;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.HoloSpinnerItem;

import java.util.List;

import unnamed.AlertConfig;
import unnamed.IconIds;
import unnamed.DeviceManager;
import unnamed.LayoutIds;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.ViewIds;

/**
 * The widgets live in rootView rather than in this View itself, so callers place rootView in their
 * own hierarchy.
 */
public class ContactView extends View {
	public LayoutInflater layoutInflater;
	public View rootView;
	public HoloEditText editText;
	public HoloSpinner spinner;
	public ImageView actionIcon, infoIcon;
	public RelativeLayout container;
	public ArrayAdapter contactAdapter;
	public ThemedAlertDialog alertDialog;
	/**
	 * Last text seen by the input's watcher; it is null until the first edit, and
	 * validateSelection reports that as a missing address.
	 */
	public String typedAddress;
	public final String emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
	public final String identifierPattern = "[a-zA-Z][a-zA-Z0-9_.]*";
	/**
	 * True while the input field shows the push hint for the selected device, false otherwise
	 */
	public boolean pushSourceActive;
	public boolean clearable;

	/**
	 * If drawActionIcon is false, the action icon is hidden but keeps its space in the layout;
	 * clearable is only stored.
	 */
	public ContactView(Context context, boolean drawActionIcon, ViewGroup parent, boolean clearable) {
		super(context);

		this.clearable = clearable;

		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so parent only supplies layout parameters and the caller must add
		// rootView itself.
		rootView = layoutInflater.inflate(LayoutIds.contactView, parent, false);

		if (!drawActionIcon) {
			rootView.findViewById(ViewIds.contactActionIcon).setVisibility(View.INVISIBLE);
		}

		// initViews must run before setupListeners, which uses the views that initViews looks up.
		initViews(context);
		setupListeners();
	}

	/**
	 * The XML constructors inflate nothing, so every view field stays null and the other methods
	 * cannot be used on such an instance.
	 */
	public ContactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds the adapter from DeviceManager's current devices and then restores the previous
	 * selection. The selected device contact first receives the fresh Device object with the same
	 * id. The input is shown when that device reports push source 1 as inactive, and hidden
	 * otherwise.
	 */
	public void refreshContacts() {
		AlertContact tempContact = (AlertContact) spinner.getSelectedItem();

		List<Device> deviceList = DeviceManager.getInstance().getDevices();
		deviceLoop:
		for (final Device device : deviceList) {
			if (((AlertContact) spinner.getSelectedItem()) != null && ((AlertContact) spinner.getSelectedItem()).getDevice() != null && ((AlertContact) spinner.getSelectedItem()).getDevice().getDeviceId() == device.getDeviceId()) {
				tempContact.setDevice(device);

				List<DevicePushSourceStatus> statusList = device.getPushSourceStatus();
				for (DevicePushSourceStatus status : statusList) {
					int pushSrcId = status.getPushSourceId();
					boolean isActive = status.isActive();
					if (pushSrcId == 1 && !isActive) {
						editText.setVisibility(VISIBLE);
						pushSourceActive = true;
						// Skips the hide-and-reset below, so the shown state set for this device
						// stays.
						continue deviceLoop;
					}
				}

				editText.setVisibility(INVISIBLE);
				pushSourceActive = false;
			}
		}

		// Email entries are added first so that index 0 is an email contact, which selectContact
		// and the text watcher write into.
		contactAdapter.clear();

		for (String lbl: AlertConfig.DEFAULT_LABELS) {
			contactAdapter.add(new AlertContact(ContactFields.EMAIL_ADDRESS));
		}

		for (final Device device : deviceList) {
			contactAdapter.add(new AlertContact(ContactFields.DEVICE, device));
		}

		// Reselection goes through selectContact, which matches by equals and appends the contact
		// if the rebuilt list lacks it.
		if (tempContact != null) {
			selectContact(tempContact);
		}
	}

	/**
	 * Never returns null: with no selection, a fresh email contact is returned.
	 */
	public AlertContact getSelectedContact() {
		if (spinner.getSelectedItem() != null) {
			return (AlertContact) spinner.getSelectedItem();
		} else {
			return new AlertContact(ContactFields.EMAIL_ADDRESS);
		}
	}

	/**
	 * Looks up the child views, themes the input, builds the adapter and creates the info dialog.
	 */
	public final void initViews(Context context) {
		editText = (HoloEditText) rootView.findViewById(ViewIds.contactInput);
		editText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		editText.setHintTextColor(QuoteNavigator.getAppSettings().getHintTextColor());
		container = (RelativeLayout) rootView.findViewById(ViewIds.contactContainer);
		spinner = (HoloSpinner) rootView.findViewById(ViewIds.contactSpinner);
		actionIcon = (ImageView) rootView.findViewById(ViewIds.contactActionIcon);
		infoIcon = (ImageView) rootView.findViewById(ViewIds.contactInfoIcon);

		editText.setHint(AbstractBaseApplication.appResources.getString(StringRes.contactHint));

		// Add entries

		contactAdapter = new ArrayAdapter(context, LayoutIds.spinnerItem) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);

				if (v instanceof HoloSpinnerItem) {
					((HoloSpinnerItem) v).setTextColor(QuoteNavigator.getAppSettings().getTextColor());
				}

				return v;
			}
		};
		contactAdapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);

		// Fills the adapter before it is attached to the spinner.
		refreshContacts();

		spinner.setAdapter(contactAdapter);

		// onItemSelected later replaces this message to match the selected contact type.
		alertDialog = new ThemedAlertDialog(context);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.contactInfo));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * An email contact needs typedAddress to be set and to match emailPattern; a device contact
	 * needs a device whose id is not -1. giveFeedback shows a toast for email problems and
	 * showInValidation colors the input. A device failure returns false without doing either.
	 */
	public boolean validateSelection(boolean giveFeedback, boolean showInValidation) {
		AlertContact contact = (AlertContact) spinner.getSelectedItem();

		if (contact == null)
			return false;

		switch (contact.getContactField()) {
			case EMAIL_ADDRESS:
				if (typedAddress == null) {
					// No address has been typed yet
					if (giveFeedback) {
						Toast toast = Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.emailRequired), Toast.LENGTH_SHORT);
						toast.show();
					}

					if (showInValidation)
						setInputValid(false);

					return false;
				} else if (!typedAddress.matches(emailPattern)) {
					if (giveFeedback) {
						Toast toast = Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.emailInvalid), Toast.LENGTH_LONG);
						toast.show();
					}

					if (showInValidation)
						setInputValid(false);

					return false;
				}
				break;
			case DEVICE:
				if (contact.getDevice() == null || contact.getDevice().getDeviceId() == -1) {
					return false;
				}
				break;
		}

		// Only reached when the selection is valid, so this restores the themed background.
		if (showInValidation)
			setInputValid(true);

		return true;
	}

	public void setInputValid(boolean valid) {
		if (valid) {
			editText.refreshTheme();
		} else {
			editText.setBackgroundResource(IconIds.invalidInputBackground);
		}
	}

	/**
	 * Shows alertContact in the spinner and sets up the input to match. An email contact is copied
	 * into adapter item 0, so the adapter must not be empty. A device contact is looked up by
	 * equals; if it is absent it is appended and treated as having push disabled.
	 */
	public void selectContact(AlertContact alertContact) {
		int counter = 0;
		boolean contactFound = false;

		switch (alertContact.getContactField()) {
			case EMAIL_ADDRESS:
				((AlertContact) contactAdapter.getItem(0)).setEmail(alertContact.getEmail());
				spinner.setSelection(0);
				editText.setHint(StringRes.emailHint);
				editText.setText(alertContact.getEmail());
				editText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
				editText.setVisibility(VISIBLE);
				editText.setEnabled(true);
				break;

			case DEVICE:
				counter = contactAdapter.getCount();
				for (int i = 0; i < counter; i++) {
					if (alertContact.getDevice() != null && alertContact.equals(contactAdapter.getItem(i))) {
						contactFound = true;
					}
				}

				// If found, the input is hidden unless the device reports push source 1 as
				// inactive or has id -1 (a placeholder from selectDevice). In those cases a
				// disabled hint is shown and pushSourceActive is set.
				if (contactFound) {
					editText.setVisibility(INVISIBLE);
					pushSourceActive = false;

					Device device = alertContact.getDevice();

					List<DevicePushSourceStatus> statusList = device.getPushSourceStatus();
					for (DevicePushSourceStatus status : statusList) {
						int pushSrcId = status.getPushSourceId();
						boolean isActive = status.isActive();
						if (pushSrcId == 1 && !isActive) {
							editText.setHint(StringRes.pushDisabledHint);
							editText.setVisibility(VISIBLE);
							editText.setEnabled(false);

							pushSourceActive = true;
							break;
						}
					}

					if (device.getDeviceId() == -1) {
						editText.setHint(AbstractBaseApplication.appResources.getString(StringRes.pushDisabledHint));
						editText.setVisibility(VISIBLE);
						editText.setEnabled(false);

						pushSourceActive = true;
					}
				} else {
					contactAdapter.add(alertContact);

					editText.setHint(StringRes.pushDisabledHint);
					editText.setVisibility(VISIBLE);
					editText.setEnabled(false);

					pushSourceActive = true;
				}

				// getPosition also uses equals, so the matching or newly added entry is selected.
				spinner.setSelection(contactAdapter.getPosition(alertContact));
				break;
		}
	}

	/**
	 * Looks up deviceId among the devices, then among the managed devices. If neither has it, a
	 * placeholder Device with id -1 is built from the given details; selectContact shows it with
	 * the disabled hint and validateSelection rejects it.
	 */
	public void selectDevice(int deviceId, String deviceName, String deviceToken, String deviceType) {
		List<Device> deviceList = DeviceManager.getInstance().getDevices();
		for (Device device : deviceList) {
			if (deviceId == device.getDeviceId()) {
				selectContact(new AlertContact(ContactFields.DEVICE, device));
				return;
			}
		}

		List<Device> manageDeviceList = DeviceManager.getInstance().getManagedDevices();
		for (Device manageDevice : manageDeviceList) {
			if (deviceId == manageDevice.getDeviceId()) {
				selectContact(new AlertContact(ContactFields.DEVICE, manageDevice));
				return;
			}
		}

		Device newDevice = new Device(-1, deviceName, deviceToken, deviceType);

		selectContact(new AlertContact(ContactFields.DEVICE, newDevice));
	}

	/**
	 * Each listener checks QuoteNavigator.getCurrentActivity to decide which screen to notify.
	 */
	public final void setupListeners() {

		// E-mail address

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit is validated with visual feedback, but only a valid address is copied
				// into the adapter's email entry.
				typedAddress = s.toString();

				if (validateSelection(false, true)) {
					((AlertContact) contactAdapter.getItem(0)).setEmail(typedAddress);
				}
			}
		});

		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean gainFocus) {
				if (gainFocus) {
					validateSelection(false, true);
				} else {
					// Losing focus with a valid selection saves the contacts when the recipients
					// preferences screen is current.
					if (validateSelection(false, true)) {
						if (QuoteNavigator.getCurrentActivity() instanceof AlertRecipientsPreferences) {
							AlertRecipientsPreferences preferences = (AlertRecipientsPreferences) QuoteNavigator.getCurrentActivity();
							preferences.saveContacts(false);
						}
					}
				}
			}
		});

		// Returning true consumes every touch, so the spinner's own touch handling does not run;
		// on release, the current activity decides what happens instead.
		spinner.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						spinner.setPressed(true);

						break;

					case MotionEvent.ACTION_UP:

						spinner.setPressed(false);

						if (!(QuoteNavigator.getCurrentActivity() instanceof AlertActivity)) {
							if (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) {
								AlertManagerActivity context = (AlertManagerActivity) QuoteNavigator.getCurrentActivity();

								AlertListPage adapter;
								adapter = (AlertListPage) context.getAlertLists().get(Alert.AlertType.ACTIVE);
								adapter.refresh();
							} else if (QuoteNavigator.getCurrentActivity() instanceof AlertRecipientsPreferences) {
								AlertRecipientsPreferences preferences = (AlertRecipientsPreferences) QuoteNavigator.getCurrentActivity();
								// On the recipients screen, a contact picker is opened and given
								// this view.
								preferences.showContactPicker(true, ContactView.this);
							}
						}

						break;
				}

				return true;
			}
		});

		// Selecting a device saves the contacts on the recipients screen, disables typing and
		// hides the input unless pushSourceActive marks it as showing the push hint. Selecting an
		// email entry re-enables and shows the input.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AlertContact contact = (AlertContact) contactAdapter.getItem(position);
				if (contact != null) {
					switch (contact.getContactField()) {
						case DEVICE:
							if (QuoteNavigator.getCurrentActivity() instanceof AlertRecipientsPreferences) {
								AlertRecipientsPreferences preferences = (AlertRecipientsPreferences) QuoteNavigator.getCurrentActivity();
								preferences.saveContacts(false);
							}

							alertDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.deviceContactInfo));
							editText.setEnabled(false);

							if (!pushSourceActive) {
								editText.setVisibility(INVISIBLE);
							}

							break;

						case EMAIL_ADDRESS:
							editText.setHint(AbstractBaseApplication.appResources.getString(StringRes.emailHint));
							editText.setEnabled(true);
							editText.setVisibility(VISIBLE);
							alertDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.emailContactInfo));
							break;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		actionIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = QuoteNavigator.extras;
				if (QuoteNavigator.alertManagerActivity != null) {
					AlertListPage adapter;
					adapter = (AlertListPage) QuoteNavigator.alertManagerActivity.getAlertLists().get(Alert.AlertType.ACTIVE);
				}
			}
		});

		infoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the info dialog with the message set by the last selection.
				alertDialog.show();
			}
		});
	}
}
