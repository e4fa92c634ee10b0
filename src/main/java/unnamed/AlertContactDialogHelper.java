/*
 * Builds and manages the editing form for an alert's title, message and recipient list, inflating
 * it into the given container and filling it from the argument bundle. The constructor runs
 * initViews, which reads the bundle, styles the headers and wires the add, save-defaults and
 * load-defaults buttons to showContactPicker, saveDefaultContacts and reloadContacts. Those three
 * methods all work on the list held by contactAdapter, which getContacts hands back to the caller
 * alongside the edited title and message text. Saving runs on a worker thread that checks each
 * contact on the main thread through mainHandler, while the non-cancelable progressDialog covers
 * the screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.notificationpanel.ContactWrapper;
import com.veldefen.ui.preferences.AppPreferences;
import com.veldefen.ui.preferences.PushDevicesSettingsPreference;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlertContactDialogHelper {
	public Context context;
	public ViewGroup container;
	public Bundle arguments;

	public View rootView;
	public HoloEditText titleEdit;
	public HoloEditText messageEdit;
	public BaseListAdapter contactAdapter;
	public LoadingDialog progressDialog;
	/**
	 * Result of the main-thread validity check for the contact being saved; set true before each
	 * check and cleared by the posted runnable when that contact fails.
	 */
	public boolean active;
	public LayoutInflater inflater;
	public TextView titleLabel;
	/**
	 * Read from the alertTitleCustom argument; when true, isTitleModified reports a change even if
	 * the text matches the original.
	 */
	public boolean titleCustom;
	/**
	 * Title and message exactly as received in the bundle, kept so isTitleModified can compare the
	 * edited title against the original.
	 */
	public String originalTitle;
	public String originalMessage;

	/**
	 * Views are built and attached to containerView immediately, so args must already hold the
	 * alert keys that initViews reads.
	 */
	public AlertContactDialogHelper(Context context, ViewGroup containerView, Bundle args, boolean showLoadingDialog) {
		this.context = context;
		this.container = containerView;
		this.arguments = args;

		initViews();
	}

	public final void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching so it can be populated first; it is added to the container as
		// the last step of this method.
		rootView = inflater.inflate(LayoutIds.alertDetails, container, false);
		TextView headerLabel = (TextView) rootView.findViewById(ViewIds.alertTitleLabel);
		ViewUtils.applyTextStyle(headerLabel);
		headerLabel.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());

		// The bundle must carry alertTitle, alertRecipients (a serialized ContactWrapper),
		// alertTitleCustom and alertMessage.
		originalTitle = arguments.getString("alertTitle");

		ContactWrapper contactWrapper = (ContactWrapper) arguments.getSerializable("alertRecipients");
		List outContactList = contactWrapper.getContacts();

		titleCustom = arguments.getBoolean("alertTitleCustom");

		titleEdit = (HoloEditText) rootView.findViewById(ViewIds.alertTitleEdit);
		titleEdit.setTextSize(16);
		titleEdit.setText(originalTitle);

		originalMessage = arguments.getString("alertMessage");

		titleLabel = (TextView) rootView.findViewById(ViewIds.alertMessageLabel);
		ViewUtils.applyTextStyle(titleLabel);
		titleLabel.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());

		messageEdit = (HoloEditText) rootView.findViewById(ViewIds.alertMessageEdit);
		messageEdit.setTextSize(16);
		messageEdit.setText(originalMessage);

		// init the recipient info
		((RelativeLayout) rootView.findViewById(ViewIds.recipientsHeader)).setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getHeaderColor());

		headerLabel = (TextView) rootView.findViewById(ViewIds.recipientsHeaderLabel);
		headerLabel.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
		ViewUtils.applyHeaderStyle(headerLabel);

		ListView listView = (ListView) rootView.findViewById(ViewIds.recipientsList);
		// Recipients passed in the bundle are shown as given; an empty list falls back to the
		// saved default contacts instead.
		if (listView.getAdapter() == null) {
			contactAdapter = new ContactListAdapter(context);
			listView.setAdapter(contactAdapter);

			if (outContactList.isEmpty()) {
				reloadContacts();
			}
			else {
				contactAdapter.setItemsRaw(outContactList);
				contactAdapter.notifyDataSetChanged();
			}
		}


		// The tinted plus icon opens the picker, which appends the chosen contact to the adapter's
		// list.
		ImageView addContactBtn = (ImageView) rootView.findViewById(ViewIds.addRecipientButton);
		addContactBtn.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.addIcon, QuoteNavigator.getAppSettings().getColors().getIconColor()));
		addContactBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showContactPicker();
			}
		});

		// init the default contacts info
		((RelativeLayout) rootView.findViewById(ViewIds.defaultContactsHeader)).setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getHeaderColor());

		headerLabel = (TextView) rootView.findViewById(ViewIds.defaultContactsHeaderLabel);
		headerLabel.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
		ViewUtils.applyHeaderStyle(headerLabel);

		((HoloButton) rootView.findViewById(ViewIds.saveDefaultContactsButton)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDefaultContacts(v);
			}
		});

		((HoloButton) rootView.findViewById(ViewIds.loadDefaultContactsButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadContacts();
			}
		});
		// init the loading dialog
		progressDialog = new LoadingDialog(context);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.loadingMessage));
		// Not cancelable, so the user cannot close it while saveDefaultContacts is working; the
		// save path dismisses it once validation, the duplicate check or the store step ends the
		// work.
		progressDialog.setCancelable(false);

		container.addView(rootView);

	}

	/**
	 * Example: original "Gold above 2000", text unchanged and titleCustom false gives false;
	 * changing one character gives true. With a blank original, only the titleCustom flag decides,
	 * whatever was typed.
	 */
	public boolean isTitleModified() {
		if (StringUtils2.isBlank(originalTitle)) {
			return titleCustom;
		}
		else {
			return !originalTitle.equals(titleEdit.getText().toString()) || titleCustom;
		}
	}

	/**
	 * A null result from loadDefaultContacts leaves the shown recipients untouched; otherwise the
	 * list is emptied and refilled in order, so the defaults replace rather than merge with what
	 * was shown.
	 */
	public final void reloadContacts() {
		List outContactList = AlertContactUtils.loadDefaultContacts(context);
		if (outContactList == null) {
			return;
		}
		contactAdapter.getItems().clear();
		contactAdapter.notifyDataSetChanged();

		for (Object loadDefaultContact : outContactList) {
			contactAdapter.getItems().add(loadDefaultContact);
		}
		contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the progress dialog on the caller's thread, then does the checking and storing on a
	 * new thread that reports back through mainHandler.
	 */
	public final void saveDefaultContacts(final View v) {
		progressDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.loadingMessage));
		progressDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				UserAccount userAccount = AppContext.getInstance().getUserAccount();
				SharedPreferences prefs = PreferenceStore.getUserPreferences(context, userAccount);

				// save down the new contacts
				Vector<AlertContact> contacts =  new Vector<AlertContact>();
				// Any invalid contact or duplicate returns before the preference editor is
				// touched, so nothing is stored unless every contact passes.
				for (final AlertContact contact : (List<AlertContact>) contactAdapter.getItems()) {

					// Check on the main thread if the contact is valid and wait for the result
					final Object lock = new Object();
					active = true;
					// The lock is held while posting and released only by wait, so the main-thread
					// runnable cannot reach notify before this thread is waiting.
					synchronized(lock) {
						AbstractBaseApplication.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								synchronized(lock) {
									if (AlertContactUtils.isValidContact(contact, true)) {
										lock.notify();
									}
									else {
										active = false;
										lock.notify();
									}
								}
							}
						});
						try {
							// Interruption ends the save without storing anything.
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
					if (!active) {
						progressDialog.dismiss();
						return;
					}

					// check to see we didn't already add this contact
					if (contacts.contains(contact)) {
						// The first repeat, judged by AlertContact.equals inside contains, stops
						// the save and names its email in a toast.
						AbstractBaseApplication.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(context, AbstractBaseApplication.appResources.getString(StringRes.duplicateContactMessage, contact.getEmail()),
										Toast.LENGTH_LONG).show();
							}
						});
						return;
					}
					else {
						contacts.add(contact);
					}
				}

				// save the contacts to the shared preferences
				SharedPreferences.Editor sharedPreferEditor = prefs.edit();
				// The whole Vector is stored as one Base64 string under DEFAULT_ALERT_CONTACTS in
				// the current user's preferences; commit writes synchronously on this worker
				// thread before the confirmation is posted.
				sharedPreferEditor.putString("DEFAULT_ALERT_CONTACTS", StringUtils2.serializeToBase64(contacts));
				sharedPreferEditor.commit();
				AbstractBaseApplication.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						AppUtils.showAlertDialog(context, 0, StringRes.defaultContactsSaved);
					}
				});

			}
		}).start();

	}

	/**
	 * Lists the known contacts in a single-choice dialog and turns a tap into a recipient added to
	 * the adapter; the positive button instead opens the push devices settings screen.
	 */
	public final void showContactPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, ThemedAlertDialog.getThemeResId()));
		Vector<String> contactNames = new Vector<String>();
		final List<AlertContact> contacts = AlertContactUtils.getAllContacts();
		builder.setPositiveButton(StringRes.pushDevicesSettings, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent resultIntent = new Intent(context, PushDevicesSettingsPreference.class);
				resultIntent.putExtra("SCREEN_KEY", AppPreferences.pushDevicesScreen);
				context.startActivity(resultIntent);
			}
		});
		// Device contacts without a device, and contacts of any other field, are left out, so item
		// positions follow contactNames and not the contacts list.
		for (AlertContact contact : contacts) {
			switch (contact.getContactField()) {
			case DEVICE:
				if (contact.getDevice() != null) {
					contactNames.add(contact.getDevice().getDeviceName());
				}
				break;
			case EMAIL_ADDRESS:
				contactNames.add(ContactFields.EMAIL_ADDRESS.toString());
				break;
			}
		}

		final CharSequence items[] = new CharSequence[contactNames.size()];
		int i = 0;
		for (String name : contactNames) {
			items[i++] = name;
		}
		builder.setSingleChoiceItems(new ThemedArrayAdapter(context, android.R.layout.simple_list_item_1, items), -1,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// With no list yet, a new one is created holding whatever findContact returned for
				// the tapped label.
				if (contactAdapter.getItems() == null) {
					List newContacts = new ArrayList();
					newContacts.add(AlertContactUtils.findContact(contacts, (String) items[which]));
					contactAdapter.setItemsRaw(newContacts);
					contactAdapter.notifyDataSetChanged();

				}
				else {
					AlertContact contact = AlertContactUtils.findContact(contacts, (String) items[which]);
					String name = (String) items[which];
					// When nothing matches the email-address label, a new AlertContact of that
					// field is created so the pick still adds a recipient.
					if (contact == null && (ContactFields.EMAIL_ADDRESS.toString().equals(name))) {
						contact = new AlertContact(ContactFields.EMAIL_ADDRESS);
					}

					contactAdapter.addItem(contact);
				}

				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Returns the adapter's items, the same list that reloadContacts and the picker fill.
	 */
	public List getContacts() {
		return contactAdapter.getItems();
	}

	public String getTitleText() {
		return titleEdit.getText().toString();
	}

	public String getMessageText() {
		return messageEdit.getText().toString();
	}
}
