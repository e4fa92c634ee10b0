/*
 * Runs a login in the background through a login handler and turns its result into UI on the
 * activity: a disclaimer, success, a profile chooser, a duplicate-login retry dialog or an error
 * message. doInBackground builds the handler and waits for it. onComplete then routes to
 * onLoginResult, which reads the handler's disclaimer, response code, choices and values, so the
 * background step must finish first. After any reply, a temporary password that matches sends the
 * user to a change-password screen. Picking a profile starts a nested task that uses the choice as
 * its device id.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.veldefen.core.login.Disclaimer;
import com.veldefen.core.login.LoginTypes;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;

import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public abstract class LoginTaskHandler extends ActivityTask {

	final public String userName;

	final public String email;

	final public String token;

	final public String deviceId;

	public String profileName;

	public LoginHandler loginTask;

	public Lifecycle2 loader;
	
	public Intent intent;
			
	/**
	 * Same as the full constructor, but with no intent to pass on after success.
	 */
	public LoginTaskHandler(Activity activity, String userName, String email, String token, String deviceId, String profileName, Lifecycle2 loader) {
		this(activity, userName, email, token, deviceId, profileName, null, loader);
	}

	/**
	 * loader may be null and is stopped when a result arrives; intent may be null and is handed to
	 * onLoginSuccess.
	 */
	public LoginTaskHandler(Activity activity, String userName, String email, String token, String deviceId, String profileName, Intent intent, Lifecycle2 loader) {
		super(activity);
		this.userName = userName;
		this.email = email;
		this.token = token;
		this.deviceId = deviceId;
		this.profileName = profileName;
		this.loader = loader;
		this.intent = intent;
	}

	@Override
	public Boolean doInBackground(ResponseBody response) throws IOException, InterruptedException, JSONException, SAXException {


		BaseApplication app = (BaseApplication) getApp();

		// Kept in a field because onLoginResult later reads its disclaimer, response code, choices
		// and values.
		loginTask = new LoginHandler(app, userName, null, email, token, deviceId, false);

		// This Boolean is what onComplete later hands to onLoginResult.
		return loginTask.awaitLogin(response, true);
	}

	/**
	 * e is any failure from the background step; results is the login outcome, read only when e is
	 * null.
	 */
	public final void onLoginResult(Exception e, Boolean results) {

		// Dismissed first, so each branch below shows its message or dialog without the progress
		// dialog on screen.
		progressDialog.dismiss();

		if (loader != null) {
			loader.stop();
		}

		if (e == null) {
			if (results.booleanValue()) {
				// A pending disclaimer goes to onDisclaimer in place of onLoginSuccess.
				if (loginTask.getDisclaimer() != null) {
					onDisclaimer(loginTask.getDisclaimer());
				}
				else {
					onLoginSuccess(profileName, intent);
					if (loginTask != null ) {
						// The first choice is passed to the optional profile-message hook.
						onProfileMessage((String) loginTask.getChoices()[0]);
					}
				}
			} 
			else {
				// Message used when the handler has no response code.
				int msgId = StringRes.loginFailed; 

				Integer code = loginTask.getResponseCode();
				
				if (code != null) {
					
					// Maps codes to messages: 11 gives the invalid app version message, 5 deleted
					// account, 2 no profiles, and 3 or any unlisted code invalid request. Codes 4
					// and 1 open dialogs and return without a message.
					switch (code) {

					case 11: {
						msgId = StringRes.invalidAppVersion; 
						break;
					}
					case 5: {
						msgId = StringRes.accountDeleted;
						break;
					}
					case 3: {
						msgId = StringRes.invalidRequest;
						break;
					}
					case 2: {
						msgId = StringRes.noProfilesFound;
						break;
					}
					case 4: {
						
						Object[] goodies = loginTask.getChoices();
						// Code 4 shows the duplicate-login dialog, whose retry button sends the
						// first choice back in a request.
						showRetryDialog((String) goodies[0]);
						return;
					}
					
					case 1: {
						
						Object[] goodies = loginTask.getChoices();
						// Code 1 shows the returned choices for the user to pick from.
						showProfileChoices(goodies);
						return;
					}
				
					default: {
						msgId = StringRes.invalidRequest;
						break;
					}
					}											
				}


				// For a deleted account, the first value is a JSON object whose deletion date and
				// description are formatted into the detailed message.
				if(msgId == StringRes.accountDeleted) {
					
					Object[] args = new Object[2];
					
					JSONArray arr = loginTask.getValues();
					JSONObject obj;
					try {
						obj = new JSONObject(arr.get(0).toString());
						Integer date = Integer.valueOf(obj.getString("deleted_date"));
						// The date is in seconds, so 1000 becomes 1000000 milliseconds after the
						// epoch.
						Date deleteDate = new Date(date.longValue()*1000);							
						String desc = obj.getString("delete_desc");
						args[0] = desc;
						args[1] = deleteDate;
						
						String formated = String.format(activity.getString(StringRes.accountDeletedDetails), args);
						showMessage(formated);
					} catch (JSONException e1) {
						e1.printStackTrace();
						// Details that cannot be parsed fall back to the plain deleted-account
						// message.
						showMessage(activity.getString(msgId));
					}
				}
				
				else {
					showMessage(activity.getString(msgId));
				}
			}
					
			// Runs after both success and failure replies, but not after an exception.
			UserAccount appContext = AppContext.getInstance().getUserAccount();
			
					
			if(appContext != null && appContext.getTempPassword() != null) {
				// Compares email with the stored temporary password, ignoring case; a match opens
				// the registration screen in change-password mode.
				if (email != null && email.equalsIgnoreCase(appContext.getTempPassword())) {
					Intent intent = new Intent(activity, getApp().getDefaultActivityClass());
					intent.putExtra("etRegType", LoginTypes.CHANGE_PASSWORD);
					activity.startActivity(intent);
					activity.overridePendingTransition(ActivityRequestCodes.enterAnimation, 0);					
				}		
			}		
		}
		else {
			// Connection errors get the network message; any other exception gets the generic
			// login-failed message.
			if (SplashScreenActivity.isConnectionError(e)) {
				showMessage(activity.getString(StringRes.networkError));
			}
			else {
				showMessage(activity.getString(StringRes.loginFailed));
			}
		}
	}


	public void onProfileMessage(String profile) {		
		//optional 
	}

	/**
	 * Called in place of onLoginSuccess when the login returns a disclaimer.
	 */
	abstract public void onDisclaimer(Disclaimer disclaimer);

	/**
	 * choice is sent with the retry request; the OK button only closes the dialog.
	 */
	public final void showRetryDialog(final String choice) {

		ThemedAlertDialog builder = new ThemedAlertDialog(activity);
		builder.setMessage(activity.getString(StringRes.duplicateLogin));
		builder.setTitle(StringRes.warningTitle);

		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setCancelable(true);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});
		builder.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(StringRes.retry),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// Shows the progress dialog again and makes it non-cancelable while the request
				// runs.
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				if (progressDialog != null) {
					progressDialog.setMessage(activity.getString(StringRes.pleaseWait));
				}
				progressDialog.setCancelable(false);

				// The request runs on its own thread, and each outcome is posted to the main
				// handler so that dialogs and messages are touched on the UI thread.
				Thread thread = new Thread(new Runnable(){
					public void run() {
						try {

							int messageId = StringRes.requestFailed;

							// The reply field r picks the message: 0 means success, 3 invalid
							// request, and anything else request failed.
							int r = ProviderApi.execute(ProviderApi.createRequest(getAppContext().getServerConnection().getState(), getApp().createPushRegistrationConfig(), choice)).getInt("r");

							switch(r) {
							case 0:
								messageId = StringRes.requestSucceeded;
								break;

							case 3: {
								messageId = StringRes.invalidRequest;
								break;
							}
							default: {
								break;
							}

							}
							// Copied into a final local so the posted runnable can capture it.
							final int resolvedMessageId = messageId;

							AbstractBaseApplication.mainHandler.post(new Runnable() {

								public void run() {

									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}

									showMessage(activity.getString(resolvedMessageId));
								}
							});
						}
						catch (Exception e) {
							// Any exception from building, sending or reading the request reports
							// request failed on the main thread.
							e.printStackTrace();
							AbstractBaseApplication.mainHandler.post(new Runnable() {

								public void run() {

									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}

									showMessage(activity.getString(StringRes.requestFailed));
								}
							});
						}
					}
				});

				thread.start();

				// Closes the dialog right away; the request thread keeps running.
				dialog.cancel();
			}
		});

		builder.show();		
	}

	@Override
	public void onComplete(Exception e, Object result) {
		// result is the Boolean returned by doInBackground.
		onLoginResult(e, (Boolean) result);

	}

	@Override
	public void showProfile(String choice) {

		// Briefly shows the chosen profile before logging in again.
		Toast.makeText(activity, "Profile: " + choice, Toast.LENGTH_SHORT).show();

		// Logs in again with the chosen profile as device id and with no loader or intent;
		// disclaimers go to this handler's hook.
		LoginTaskHandler task = new LoginTaskHandler(activity, userName, email, token, choice, profileName, null) {

			@Override
			public void onDisclaimer(Disclaimer disclaimer) {
				LoginTaskHandler.this.onDisclaimer(disclaimer);
			}

			@Override
			public void onComplete(Exception e, Object result) {
				// Calls onLoginResult directly, with the same effect as the inherited onComplete.
				super.onLoginResult(e, (Boolean) result);
			}
		};

		task.executeOn(getAppContext().getExecutor());

	}
}
