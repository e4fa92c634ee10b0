/*
 * Drives one form screen for three jobs: registering, changing a password, or editing profile
 * details. onCreate loads the country list, reads a LoginTypes value from the "etRegType" extra,
 * styles the nine text fields, pre-fills them from the signed-in account, and hides fields
 * according to that type. Text watchers keep a set of boolean flags and the password, confirm and
 * email strings current as the user types. The submit button checks those flags together with each
 * field's visibility and tag, then hands eight of the fields to the subclass's submitForm.
 * Choosing a country from a dialog built on countryNames sets the country field, countrySelected
 * and cPick. On resume, a stored new-registration username closes the screen, and while a
 * registration is pending the back key logs out.
 */
package com.veldefen.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.login.LoginTypes;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.WebPageActivity;
import com.veldefen.ui.views.HoloButton;

import java.util.Vector;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppPreferences3;
import unnamed.ActivityRequestCodes;
import unnamed.BaseAppController;
import unnamed.ConfigFileStore;
import unnamed.LayoutIds;
import unnamed.LogoutTask;
import unnamed.PreferenceStore;
import unnamed.QuoteNavigator;
import unnamed.SortedStopList;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.ThemedArrayAdapter;
import unnamed.UserAccount;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.ArrayRes;

/**
 * Full-screen form for users to create a new account or change existing information.
 * The registration type is passed in the intent extra "etRegType".
 * @see com.veldefen.core.login.LoginTypes
 * One method to be overridden:
 * 		submitForm()
 */
public abstract class AbstractRegistrationActivity extends BaseActivity {
	public static final Pattern EMAIL_PATTERN = Pattern.compile(
		    "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
	);
	/**
	 * Accepts an optional leading +, then 7 to 15 digits in all (6 to 14 repeated digits plus the
	 * final one), and each repeated digit may be followed by a single space. For example "+1 555
	 * 123 4567" (11 digits) passes. "12345" (5 digits) fails, and so does any double space or
	 * trailing space.
	 */
	public static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?(?:[0-9] ?){6,14}[0-9]$");
	public Resources resources;
	/**
	 * Only read by the country field's click listener, which skips opening the picker while this
	 * spinner is non-null and shown.
	 */
	public Spinner countrySpinner;
	public LoginTypes regType; // type of this activity as passed in to intent
	/** Shared preferences holding the user's screen settings. */
	public SharedPreferences prefs;
	/** Shared preferences created for the signed-in user account. */
    public SharedPreferences userPrefs;
	/**
	 * Kept index-aligned with countryCodes, because parseCountryJson fills both from the same JSON
	 * entries, so countryNames[i] is the label for countryCodes[i]. The one-entry defaults stay in
	 * place when the country JSON fails to parse.
	 */
	public String[] countryNames={"Country"}; // Text displayed in country picker drop-down
	public String[] countryCodes={"0000"}; // Codes matched to above
	// form status
	public boolean formReady=false, firstNameFilled=false, lastNameFilled=false, countrySelected=false, usernameFilled=false,
			passwordFilled=false, confirmFilled=false, emailFilled=false, fExtra=false, phoneFilled=false;
	/**
	 * password and confirm hold the last non-empty text of their fields; their watchers compare
	 * the two to set passwordMatch. email holds the last non-empty email text.
	 */
	public String password="", confirm="", email="", savedEmail ="";
	/**
	 * Set only by the text watchers. emailFormat and phoneFormat are read only while their field
	 * has text, so a value left over from earlier text is never consulted once that field is
	 * empty.
	 */
	public boolean passwordMatch=false, matchConEmail=false, emailFormat=false, phoneFormat=false; // validation booleans
	/**
	 * pendingRegistration is set in onCreate when the user session carries a referral code. It
	 * turns the back key into a logout, and in password-change mode it swaps the title and hides
	 * the referral field.
	 */
	public boolean fieldFilled = false, pendingRegistration = false; // pending registration: back press logs out instead of closing
	/**
	 * Passed as the checked row when the picker opens, so reopening it highlights the last choice.
	 * onCreate sets it from the account's country code, and the picker's click handler sets it to
	 * the chosen row.
	 */
	public int cPick=0; // holds index value of current country item if picker opened more than once

	/**
	 * Static forwarders that take the activity as an explicit first argument and only delegate to
	 * the matching instance method.
	 */
	public static boolean validateEmail(final AbstractRegistrationActivity abstractRegistrationActivity,
			final String email) {
		return abstractRegistrationActivity.validateEmail(email);
	}

	public static boolean validatePhone(final AbstractRegistrationActivity abstractRegistrationActivity,
			final String phone) {
		return abstractRegistrationActivity.validatePhone(phone);
	}

	public static boolean isInList(final AbstractRegistrationActivity abstractRegistrationActivity,
                                   final String[] strings,final String tag) {
		return abstractRegistrationActivity.isInList(strings,tag);
	}

	public static void showErrorMessage(final AbstractRegistrationActivity abstractRegistrationActivity,
                                        final String string) {
		abstractRegistrationActivity.showErrorMessage(string);
	}

	public static void openCountryPicker(final AbstractRegistrationActivity abstractRegistrationActivity) {
		abstractRegistrationActivity.openCountryPicker();
	}

    /**
     * Shows a non-cancelable dialog with the error title and the given message. The back key and
     * outside taps cannot dismiss it, so it stays until OK is pressed, which cancels it.
     */
    public static void showAlert(final Activity activity,final String message)
  	{
  	    	final ThemedAlertDialog builder = new ThemedAlertDialog(activity);
  	        builder.setMessage(message);
  	    	builder.setTitle(StringRes.ERROR_TITLE);
  	        builder.setCancelable(false);
  	        builder.setButton(DialogInterface.BUTTON_POSITIVE,activity.getString(StringRes.OK_BUTTON),new DialogInterface.OnClickListener() {
  		@Override
  		                public void onClick(final DialogInterface di,final int which) {
  			                    di.cancel();
  			                }
  			            });
  	        builder.show();
  	}

	public final boolean validateEmail(final String email){
		return EMAIL_PATTERN.matcher(email).matches();
	}

	public final boolean validatePhone(final String phone){
		return PHONE_PATTERN.matcher(phone).matches();
	}

	/**
	 * Returns null here, so the password and confirm watchers never call onInputChanged unless a
	 * subclass overrides this to return a non-null value.
	 */
	public SortedStopList getSessionHandler() {
		return null;
	}

    /**
     * Called by the submit button only after every visible check passes. The arguments arrive in
     * this order: first name, last name, username, country, phone, referral, password, email. The
     * confirm field is not passed.
     */
    public abstract void submitForm(EditText field1, EditText field2, EditText field3,
                                       EditText field4, EditText field5, EditText field6, EditText field7, EditText field8);

	/**
	 * Fills countryNames and countryCodes through parseCountryJson. A JSONException from the outer
	 * object or from any entry is only printed, and both arrays keep their previous values,
	 * because parseCountryJson assigns them only after its whole loop succeeds.
	 */
	public final void loadCountryData() {
		final String JSONDataStr=ConfigFileStore.countriesJson();
		JSONObject full;
	    try {
			full=new JSONObject(JSONDataStr);
			this.parseCountryJson(full);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onBackPressed() {
        // With a pending registration, the back key starts a LogoutTask on the app executor
        // instead of closing the screen. Otherwise the screen closes with the slide-out animation
        // and no entry animation.
        if (pendingRegistration) {
            new LogoutTask(this, appComponent, AppContext.getInstance().getUserSession(),
                    null).execute(appComponent.getExecutor());
        }
        else {
            super.onBackPressed();
            overridePendingTransition(0, ActivityRequestCodes.SLIDE_OUT);
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When launchMainPage() returns false, onCreate stops here: no preferences, country data,
		// layout or listeners are set up.
		if (!launchMainPage()) {
			return;
		}
        prefs = AppPreferences3.getPreferences(this);
		loadCountryData();
		final Intent intent = getIntent();
		// This default holds when the intent has no "etRegType" extra. Otherwise it is replaced
		// with whatever "etRegType" holds.
		regType=LoginTypes.REGISTER; // default is register if no value passed through intent
		// get() returns Object, so the cast succeeds only if the extra holds a LoginTypes value;
		// any other type throws ClassCastException here.
		Bundle extras=intent.getExtras();
		if(extras!=null && extras.get("etRegType")!=null) {
			regType =(LoginTypes)extras.get("etRegType"); // get etRegType passed when launching
		}
		setContentView(LayoutIds.REGISTRATION_LAYOUT);
		resources=getResources();
		// tags of fields that count as empty when validating
		final String visHints [] = AbstractBaseApplication.appResources	.getStringArray(ArrayRes.COUNTRY_PLACEHOLDERS);
		// don't auto show keyboard when opens
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// get layout root view and set background color from app
		final View root = findViewById(ViewIds.ROOT_LAYOUT);
		root.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
		final TextView terms = (TextView) findViewById(ViewIds.TERMS_TEXT);
		// The terms text and the contact button are optional in the layout, and each is wired only
		// if findViewById finds it.
		if (terms != null) {
			ViewUtils.applyStyle(terms);
			setupTermsLink(terms);
		}
		final Button contactButton = (Button) findViewById(ViewIds.CONTACT_BUTTON);
		if (contactButton != null) {
			contactButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(AbstractRegistrationActivity.this, ContactActivity.class);
					startActivity(intent);
					overridePendingTransition(ActivityRequestCodes.SLIDE_IN, 0);
				}
			});
		}
		// Get the form fields from layout
		final EditText field1 = (EditText) findViewById(ViewIds.FIRST_FIELD);
		final EditText field2 = (EditText) findViewById(ViewIds.SECOND_FIELD);
		final EditText field3 = (EditText) findViewById(ViewIds.CONFIRM_FIELD);
		final EditText field4 = (EditText) findViewById(ViewIds.EMAIL_FIELD);
		final EditText field5 = (EditText) findViewById(ViewIds.PASSWORD_FIELD);
		final EditText field6 = (EditText) findViewById(ViewIds.REFERRAL_FIELD);
		final EditText field7 = (EditText) findViewById(ViewIds.PHONE_FIELD);
		final EditText field8 = (EditText) findViewById(ViewIds.COUNTRY_FIELD);
		final EditText field9 = (EditText) findViewById(ViewIds.USERNAME_FIELD);
		// Set the hint color
		ViewUtils.applyStyle(field1);
		field1.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field2);
		field2.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field3);
		field3.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field4);
		field4.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field5);
		field5.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field6);
		field6.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field7);
		field7.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field8);
		field8.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());
		ViewUtils.applyStyle(field9);
		field9.setHintTextColor(QuoteNavigator.getAppSettings().getHintColor());

		// The phone field is shown only when the GDPR setting in the app config is enabled. The
		// CHANGE_PASSWORD case below hides it again whatever that setting is.
		if(!this.getAppInstance().getAppConfig().getGdpr().isEnabled()){
			field7.setVisibility(View.GONE);
		}
		else field7.setVisibility(View.VISIBLE);
		// Set hints if rtl
		if(ViewUtils.isRtl()) {
			// In right-to-left layouts the required marker goes before the password label and
			// every field is right-aligned. Otherwise the marker follows the label as label + "
			// *".
			field5.setHint("* "+ AbstractBaseApplication.appResources.getString(StringRes.PASSWORD_LABEL));
			field1.setGravity(Gravity.RIGHT);
			field2.setGravity(Gravity.RIGHT);
			field3.setGravity(Gravity.RIGHT);
			field4.setGravity(Gravity.RIGHT);
			field5.setGravity(Gravity.RIGHT);
			field6.setGravity(Gravity.RIGHT);
			field7.setGravity(Gravity.RIGHT);
			field8.setGravity(Gravity.RIGHT);
			field9.setGravity(Gravity.RIGHT);
		} else {
			field5.setHint(AbstractBaseApplication.appResources.getString
					(StringRes.PASSWORD_LABEL) + " *");
		}
		// Set the fonts
		if (AbstractBaseApplication.getRegularTypeface() != null) {
			field1.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field2.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field3.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field4.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field5.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field6.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field7.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field8.setTypeface(AbstractBaseApplication.getRegularTypeface());
			field9.setTypeface(AbstractBaseApplication.getRegularTypeface());
		}
		actionBarController.update();
		// A null controller leaves account null, which skips all of the pre-filling below.
		final BaseAppController controller=this.getSession();
		UserAccount account= null;
        if (controller==null){
			account= null;
		} else account = controller.getSession();
		// The watchers are attached before the pre-fill, so each setText below fires them and sets
		// the filled and format flags, for example phoneFilled and phoneFormat from the account's
		// phone. The country and referral fields have no watcher, so their state is set by hand.
		// fieldPwd receives field5, the password field.
		attachTextWatchers(field9,field1,field3,field4,field2,field5,field7,field6);

		if (account != null && account.getEmail() != null) {
            // Pre-filling runs only for an account with a non-null email. userPrefs is created
            // only in this case, so it stays null otherwise.
            userPrefs = PreferenceStore.createPreferences(this, account);
			// pre-fill the fields from the signed-in account
			try {
				// Any exception in this block is only printed, and fields filled before the
				// failing step keep their text and flags.
				field1.setText(account.getFirstName());
				field2.setText(account.getLastName());
				field7.setText(account.getPhone());
				// Set directly after setText from the prefilled text, so an empty account name
				// keeps the required check for that field.
				firstNameFilled = field1.getText().length() > 0;
				lastNameFilled = field2.getText().length() > 0;
				// A referral code on the app-wide user session marks the registration as pending.
				// The code itself is read through getSession() and copied into the referral field.
				if (AppContext.getInstance().getUserSession().getReferralCode() != null) {
					pendingRegistration = true;
					// fill referral
					field6.setText(getSession().getSession().getReferralCode());
				}
				if (controller.getSession().getIsoCountryCode() != null) {
					// Compares the account's ISO code with each entry of countryCodes, ignoring
					// case, and does not break, so the last matching index wins. With no match,
					// countrySelected stays false and field8 is left unchanged.
					for (int i = 0; i < countryCodes.length; i++) {
						if (getSession().getSession().getIsoCountryCode().equalsIgnoreCase(countryCodes[i])) {
							countrySelected = true;
							cPick = i;
							field8.setText(countryNames[i]);
						}
					}
				}
				// A company value fills the username field and marks it as filled.
				if (controller.getSession().getCompany() != null) {
					field9.setText(controller.getSession().getCompany());
					usernameFilled = true;
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		// Config and initial state of main title
		final TextView mainTitle = (TextView) findViewById(ViewIds.TITLE_TEXT);
		ViewUtils.applyStyle(mainTitle);
		if (AbstractBaseApplication.getRegularTypeface() != null) {
			mainTitle.setTypeface(AbstractBaseApplication.getRegularTypeface());
		}
		// Config and initial state of submit button
		final HoloButton submit = (HoloButton) findViewById(ViewIds.SUBMIT_BUTTON);

		// CHANGE_PASSWORD shows only password, confirm and, unless pending, referral.
		// CHANGE_ACCOUNT_INFO hides password, confirm, referral and email. Any other type,
		// including the REGISTER default, hides only referral. Visibility matters because the
		// submit checks skip any field that is GONE.
		switch(regType) {
			case CHANGE_PASSWORD:
				// turn off some layout stuff not needed when changing password
				field1.setVisibility(View.GONE);
				field2.setVisibility(View.GONE);
				field4.setVisibility(View.GONE);
                field7.setVisibility(View.GONE);
				field8.setVisibility(View.GONE);
				field9.setVisibility(View.GONE);
				field5.setVisibility(View.VISIBLE); // this is the password field
				field6.setVisibility(View.VISIBLE); // this is the referral field
				field3.setVisibility(View.VISIBLE); // this is the confirm field
				// set submit button text and main title text
				submit.setText(StringRes.SUBMIT_TEXT);
				if (pendingRegistration) {
					mainTitle.setText(StringRes.TITLE_CHANGE_PASSWORD_PENDING);
					field6.setVisibility(View.GONE);
				} else {
					mainTitle.setText(StringRes.TITLE_CHANGE_PASSWORD);
				}
				break;
			case CHANGE_ACCOUNT_INFO:
				// turn off some layout stuff not needed when changing profile info
				field5.setVisibility(View.GONE);
				field6.setVisibility(View.GONE);
				field3.setVisibility(View.GONE);
				field4.setVisibility(View.GONE);
				// set submit button text and main title text
				submit.setText(StringRes.SUBMIT_TEXT);
				mainTitle.setText(StringRes.TITLE_CHANGE_INFO);
				break;
			default:
				field6.setVisibility(View.GONE);
				break;
		}

		// attach click listener to submit button
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
				// Checks run in a fixed order: first name, last name, username, country, phone,
				// email, password, confirm. The first failure shows one alert and returns, so
				// submitForm runs only when all pass. A field counts as required only if it is
				// visible and its tag is in visHints, so a field whose tag is not listed may be
				// left empty.
				if (!firstNameFilled) {
					if (field1!=null && field1.getVisibility() != View.GONE) {
						if (isInList(visHints, (String) field1.getTag())) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
                                    getString(StringRes.FIRST_FIELD_LABEL)));
							return;
						}
					}
				}
				if (!lastNameFilled) {
					if (field2!=null && field2.getVisibility()!=View.GONE) {
						if (isInList(visHints, (String) field2.getTag())) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
                                    getString(StringRes.SECOND_FIELD_LABEL)));
							return;
						}
					}
				}
				if (!usernameFilled) {
					if (field9!=null && field9.getVisibility()!=View.GONE) {
						if (isInList(visHints, (String) field9.getTag())) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
                                    getString(StringRes.USERNAME_LABEL)));
							return;
						}
					}
				}
				if (!countrySelected) {
					if (field8!=null && field8.getVisibility()!=View.GONE) {
						if (isInList(visHints, (String) field8.getTag())) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
                                    getString(StringRes.COUNTRY_LABEL)));
							return;
						}
					}
				}
				// For phone, email, password and confirm, the format or match check applies
				// whenever the visible field has text, even if its tag is not in visHints. For
				// example, a visible phone field holding "12345" fails PHONE_PATTERN, so
				// phoneFormat is false and the invalid-phone alert shows.
				if (field7!=null && field7.getVisibility()!=View.GONE) {
					if (isInList(visHints, (String) field7.getTag())) {
						if (!phoneFilled) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
									getString(StringRes.PHONE_LABEL)));
							return;
						}
					}
					if(field7.getText().length()>0){
						if(!phoneFormat){
							showErrorMessage(getString(StringRes.PHONE_INVALID));
							return;
						}
					}
				}
				if (field4!=null&&field4.getVisibility()!=View.GONE)
				{
					if (isInList(visHints, (String) field4.getTag())) {
						if (!emailFilled) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
									getString(StringRes.EMAIL_LABEL)));
							return;
						}
					}
					if (field4.getText().length() > 0) {
						if (!emailFormat) {
							showErrorMessage(getString(StringRes.EMAIL_INVALID));
							return;
						}
					}
				}
				// The password and confirm checks share the single passwordMatch flag. With
				// password "abc1" and confirm "abc" the watchers leave it false, so the mismatch
				// alert comes from the password check, which runs first.
				if (field5!=null&&field5.getVisibility()!=View.GONE) {
					if (isInList(visHints, (String) field5.getTag())) {
						if (!passwordFilled) {
							showErrorMessage(getString(StringRes.FIELD_REQUIRED_FORMAT,
                                    getString(StringRes.PASSWORD_LABEL)));
							return;
						}
					}
					if (field5.getText().length()>0){
						if (!passwordMatch) {
							showErrorMessage(getString(StringRes.PASSWORDS_MISMATCH));
							return;
						}
					}
				}
				// A visible, required confirm field that is empty gets its own message rather than
				// the generic required-field format.
				if (field3!=null && field3.getVisibility()!=View.GONE) {
					if (isInList(visHints, (String) field3.getTag())) {
						if (!confirmFilled) {
							showErrorMessage(getString(StringRes.CONFIRM_LABEL_REQUIRED));
							return;
						}
					}
					if (field3.getText().length() > 0) {
						if (!passwordMatch) {
							showErrorMessage(getString(StringRes.PASSWORDS_MISMATCH));
							return;
						}
					}
				}
				// everything is valid, ready to submit
				submitForm(field1, field2,field9, field8, field7, field6, field5, field4);
            }
        });
		// attach click listener to close message button
		final View noticeView = findViewById(ViewIds.NOTICE_VIEW);
		final Button mCloseButton = (Button) findViewById(ViewIds.NOTICE_CLOSE_BUTTON);
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				noticeView.setVisibility(View.GONE);
			}
		});
		
		// add an onfocus listener to show popup
		field8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) openCountryPicker();
		    }
		});
		
		// add an onclick listener to show picker
		field8.setOnClickListener(new View.OnClickListener() {
 
			@Override
			public void onClick(View v) {
				// Tapping a country field that already has focus causes no focus change, so this
				// listener opens the picker in that case. It returns early while countrySpinner is
				// showing.
				if(countrySpinner!=null&&countrySpinner.isShown()) return;
				openCountryPicker();
			}
		});
	}

    @Override
	public void onResume() {
		// prefs is still null here when onCreate returned early, so it is loaded again before use.
		if(prefs==null) prefs=AppPreferences3.getPreferences(this);
		// A non-null NEW_REGISTERED_USERNAME closes the screen, but the rest of this method still
		// runs, including super.onResume().
		if(prefs.getString("NEW_REGISTERED_USERNAME", null)!=null){
			// a new registration has been stored, so close this screen
			finish();
			this.overridePendingTransition(0, ActivityRequestCodes.SLIDE_OUT);
		}
		final TextView mainTitle = (TextView) findViewById(ViewIds.TITLE_TEXT);
		// Moves focus to the title so no form field holds it. The country field opens the picker
		// whenever it gains focus.
		mainTitle.requestFocus();
		super.onResume();
	}

	/**
	 * Linear search calling equals on each list entry and stopping at the first hit, so duplicates
	 * make no difference. A null item returns false because equals(null) is false, and an empty
	 * list returns false.
	 */
	public final boolean isInList(final String list[], final String item) {
		boolean inList=false;
    	for (int i=0; i<list.length; i++) {
    		if (list[i].equals(item)) {
    			inList=true;
    			break;
    		}
    	}
    	return inList;
	}

	public final void showErrorMessage(final String message) {
		showAlert(this,message);
    }

    /**
     * Expects an object whose "v" array holds entries with string keys "n", which goes into names,
     * and "c", which goes into codes. Any missing key throws JSONException before either field
     * changes.
     */
    public final void parseCountryJson(final JSONObject all) throws JSONException {
		final JSONArray ctrs=all.getJSONArray("v");
		final Vector<String> names=new Vector<String>();
		final Vector<String> codes=new Vector<String>();
		for (int i=0;i<ctrs.length();i++) {
			final JSONObject country=ctrs.getJSONObject(i);
     		names.add(country.getString("n"));
     		codes.add(country.getString("c"));
		}
		countryNames=(String[]) names.toArray(countryNames);
		countryCodes=(String[]) codes.toArray(countryCodes);
	}

	/**
	 * Country picker pops up app's alert dialog window
	 * Country names come from the countries JSON loaded at start
	 * Selection listener updates displayed country
	 */
   public final void openCountryPicker() {
		// instantiate our custom themed alert dialog (light/dark)
		int themeId = ThemedAlertDialog.getThemeResId();
		final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(AbstractRegistrationActivity.this, themeId));
		final ListAdapter locAdapter = new ThemedArrayAdapter(AbstractRegistrationActivity.this, LayoutIds.LIST_ITEM_LAYOUT, countryNames);
	
		// cPick preselects the last chosen row. Choosing a row stores its index, marks the country
		// as selected, shows countryNames[which] in the country field and closes the dialog.
		// Dismissing without choosing changes none of these.
		builder.setSingleChoiceItems(locAdapter,cPick , new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				cPick=which;
				final EditText field8 = (EditText) findViewById(ViewIds.COUNTRY_FIELD);
				countrySelected=true;
				field8.setText(countryNames[which],TextView.BufferType.EDITABLE);
				dialog.dismiss();
			}
		});	
		
		final AlertDialog dialog = builder.create();
		dialog.show();
   }

   /**
    * Each watcher acts only in afterTextChanged, so the flags reflect the complete new text. Empty
    * text clears only the filled flag; the stored strings and format flags keep their last values.
    */
   public final void attachTextWatchers(final EditText field9, final EditText field1, final EditText field3, final EditText field4, final EditText field2, final EditText fieldPwd, final EditText field7, final EditText field6){
	   field1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if(s.length()>0){
					firstNameFilled=true;
				} else firstNameFilled=false;
			}
		});	
	   field3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				// The confirm and password watchers mirror each other: each stores its own text
				// and compares it with the other's last stored value. With password "pw12", typing
				// confirm "pw1" gives false, and adding "2" gives true.
				if(s.length()>0){
					confirmFilled=true;
					confirm=s.toString();
					if (confirm.equals(password)) {
						passwordMatch=true;
					} else passwordMatch =false;
				} else confirmFilled=false;

                // Runs on every confirm edit, including clearing, but only when
                // getSessionHandler() is non-null.
                if(getSessionHandler()!=null){
                    onInputChanged();
                }
            }
		});
	   field4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if (s.length()>0) {
					emailFilled=true;
					email=s.toString();
					if (validateEmail(email)){
                        emailFormat =true;
                    } else emailFormat =false;
					if (email.equalsIgnoreCase(savedEmail)){
                        matchConEmail =true;
                    } else matchConEmail =false; 
				} else emailFilled=false;
			}
		});
	   field2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if(s.length()>0){
					lastNameFilled=true;
				} else lastNameFilled=false;
			}
		});
	   fieldPwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if(s.length()>0){
					passwordFilled=true;
					password=s.toString();
					if(password.equals(confirm)){
						passwordMatch=true;
					} else passwordMatch =false;
				} else passwordFilled=false;
				if(getSessionHandler()!=null){
                    onInputChanged();
                }
			}
		});

	   field7.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { 
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if(s.length()>0){
					phoneFilled=true;
					// Checked as the user types, so phoneFormat stays false for a partial number
					// until at least seven digits are entered.
					if (validatePhone(s.toString())) {
						phoneFormat=true;
					}
					else phoneFormat=false;
				} else phoneFilled=false;
			}
		});
	   field9.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				if(s.length()>0){
					usernameFilled=true;
				} else usernameFilled=false;
			}
		});
   }

	/**
	 * Formats TERMS_TEXT_FORMAT with the link text and makes the first occurrence of that text
	 * clickable. The formatted string must contain the link text, since indexOf would otherwise
	 * return -1 and give setSpan a negative start.
	 */
	public final void setupTermsLink(final TextView terms) {
		terms.setTextColor(Color.GRAY);
		final String text1 = getString(StringRes.TERMS_LINK_TEXT);
		final String text = getString(StringRes.TERMS_TEXT_FORMAT,text1);
		final SpannableString ss = new SpannableString(text);

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(final View widget) {
				// The link target is the GDPR config's getName() value. When that is null, the
				// click does nothing.
				final String termsUrl = getAppInstance().getAppConfig().getGdpr().getName();
				if(termsUrl!=null) {
					final Intent i = new Intent();
					i.setClass(AbstractRegistrationActivity.this, WebPageActivity.class);
					i.putExtra("URL", termsUrl);
					startActivity(i);
				}
			}
			@Override
			public void updateDrawState(final TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the default link drawing from super but takes the color from the app
				// settings.
				ds.setColor(QuoteNavigator.getAppSettings().getLinkColor());
			}
		};
		final int start = text.indexOf(text1);
		final int end = start + text1.length();
		ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		terms.setText(ss);
		// Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
		terms.setMovementMethod(LinkMovementMethod.getInstance());
	}

   /**
    * Overridden as empty and final, so on this screen and in every subclass this call shows
    * nothing.
    */
   @Override
   public final void showUpdateDialog() {
   }

	// override this method to handle input being changed
	public void onInputChanged() {
	}

}
