/*
 * Runs the screen that creates, edits or re-arms alerts on one quote. onCreate resolves the quote
 * and any alerts to edit from session lookups and intent extras, and stores them in fields.
 * setupContent then builds either a TrendlineAlertPanel wired by setupTrendlineView, or an
 * AlertConditionFragment wired by setupConditionView. Their confirm buttons pass the gathered
 * state to AlertHelper and finish. Quote updates are subscribed in onResume and removed in onPause
 * through runnables posted on a main-looper handler. QuoteNavigator.alertActivity points at this
 * instance until finish clears it.
 */
package com.veldefen.ui.alert;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.notificationpanel.ContactWrapper;
import com.veldefen.ui.views.HoloButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationSettings;
import unnamed.AlertConditionFragment;
import unnamed.ConditionPanelState;
import unnamed.AlertConfig2;
import unnamed.AlertTemplateInformation;
import unnamed.AlertTemplateDetails;
import unnamed.AppContext;
import unnamed.ChannelCondition;
import unnamed.CloneableBase;
import unnamed.ConditionParams;
import unnamed.ConditionSpec;
import unnamed.InstrumentKey;
import unnamed.LayoutIds;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.ScriptedStudy;
import unnamed.StringRes;
import unnamed.StudyOffsetAlert;
import unnamed.TimestampedState;
import unnamed.UserAccount;
import unnamed.ViewIds;

public class AlertActivity extends BaseActivity {
	public RelativeLayout contentLayout;
	public HoloButton closeButton;
	public HoloButton confirmButton;
	
	/**
	 * Quote the alert is built on. createAlertList reads it when each subscribe or unsubscribe
	 * task runs, so changing it changes which item those tasks target.
	 */
	public QuoteItem quote;
	/**
	 * Set only when the intent carries "itemListId" or a result with code 345 arrives. Entries
	 * come straight from findItemById, so onCreate can add null items.
	 */
	public ArrayList<QuoteItem> quoteList;
	/**
	 * Single alert being edited, or null for a new alert or a multi-alert edit. setupContent and
	 * the confirm handlers fall back to the first entry of alertList when it is null.
	 */
	public AlertConfig2 currentAlert;
	public List alertList;
	
	/**
	 * Main-looper handler that receives type-1 item messages and runs the subscribe and
	 * unsubscribe tasks in post order.
	 */
	public Handler handler;
	public Runnable subscribeTask;
	public Runnable unsubscribeTask;
	
	public boolean isEditing;
	
	/**
	 * Set only on the non-trendline branch of setupContent. Many methods here, such as
	 * hasMultipleItems and onActivityResult, dereference it without a check.
	 */
	public AlertConditionFragment presenter; 
	/**
	 * True when re-arming. The confirm handlers then pass false as the editing flag to
	 * AlertHelper, so a re-armed alert goes through the non-edit path.
	 */
	public boolean isRearm;

	/**
	 * Set only on the trendline branch of setupContent, so at most one of panel and presenter is
	 * non-null.
	 */
	public TrendlineAlertPanel panel;

	private List newEmptyList() {
		return new ArrayList(0);
	}

	/**
	 * Clears the action bar menu and picks the title from the same isEditing/isRearm cases that
	 * onCreate uses for the page title.
	 */
	private void setupTitle() {
		actionBarController.setMenuItems(this.newEmptyList());
		actionBarController.setDisplayOptions(14);
		if (this.isEditing) {
			if (this.isRearm) {
				actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.rearmAlertTitle));
			} else {
				actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.editAlertTitle));
			}
		} else {
			actionBarController.setTitle(AbstractBaseApplication.appResources.getString(StringRes.newAlertTitle));
		}
	}

	private void initHandler() {
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				// Only messages with what == 1 carry a QuoteItem. It reaches the fragment only
				// when its feed type matches that of the current quote, so updates of another feed
				// type are dropped.
				if (message.what == 1) {
					QuoteItem item = (QuoteItem) message.obj;
					if (presenter != null && item.getQuote().getFeedType() == quote.getQuote().getFeedType()) {
						presenter.setSelectedItem(item);
					}
				} else {
					super.handleMessage(message);
				}
			}
		};
	}

	/**
	 * Decides from the alert's condition payload first. A ChannelCondition, or a StudyOffsetAlert
	 * whose source chart is one, gives true; a ConditionSpec gives false. Any other payload, a
	 * StudyOffsetAlert on another source, or no alert falls back to the
	 * "com.veldefen.is_trendline" extra.
	 */
	public final boolean isTrendline() {
		AlertConfig2 ac = this.currentAlert;
		if (ac != null) {
			CloneableBase cond = ac.getCondition().getPayload();
			if (cond instanceof ChannelCondition) {
				return true;
			} else if (cond instanceof StudyOffsetAlert) {
				CloneableBase baseCond = ((StudyOffsetAlert) cond).getSourceChart();
				if (baseCond instanceof ChannelCondition) {
					return true;
				}
			} else if (cond instanceof ConditionSpec) {
				return false;
			}
		}
		return getIntent().getBooleanExtra("com.veldefen.is_trendline", false);
	}

	/**
	 * Wires the trendline button bar. Close restores the panel's condition before finishing, so
	 * edits made in the panel are undone.
	 */
	public final void setupTrendlineView() {
		this.contentLayout = (RelativeLayout) findViewById(ViewIds.buttonBar);
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getBarColor());

		closeButton = (HoloButton) findViewById(ViewIds.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (panel != null) {
					panel.restoreCondition();
				}
				finish();
			}
		});

		confirmButton = (HoloButton) findViewById(ViewIds.confirmButton);
		confirmButton.setText(AbstractBaseApplication.appResources.getString(StringRes.confirmAlert));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserAccount userAccount = AppContext.getInstance().getUserAccount();
				// New alerts are refused when one more would pass the account limit, e.g. 10
				// existing with a setting of 10 gives 11 > 10. Edits skip the check.
				if (!isEditing && userAccount.getAlerts().size() + 1 > userAccount.getAlertSetting()) {
					Toast.makeText(AlertActivity.this, StringRes.alertLimitReached, Toast.LENGTH_SHORT).show();
					return;
				}
				ConditionPanelState condition = null;
				NotificationSettings actions = null;
				String alertName = null;
				// On this screen presenter is normally null, so condition, actions and alertName
				// stay null and only the panel's state is sent.
				if (presenter != null) {
					condition = presenter.getConditionSet();
					actions = presenter.getActionSet();
					alertName = presenter.getText();
					if (actions.getContacts() == null || actions.getContacts().isEmpty()) {
						Toast.makeText(AlertActivity.this, StringRes.noActionSelected, 1).show();
						return;
					}
				}
				ConditionView.TrendlineData conditionUsers = null;
				NotificationSettings customActions = null;
				if (panel != null) {
					conditionUsers = panel.getConditionView().getConditionState();
					customActions = panel.getActionView().getActionSet();
					if (customActions.getContacts() == null || customActions.getContacts().isEmpty()) {
						Toast.makeText(AlertActivity.this, StringRes.noActionSelected, 1).show();
						return;
					}
				}
				boolean mIsEditing = isEditing;
				if (isRearm) {
					mIsEditing = false;
				}

				Intent returnIntent = new Intent();
				// The result extras are set before createAlerts, so the caller gets RESULT_OK with
				// request code 1002 and the originating "fragId" (default 0) even though finish
				// follows at once.
				returnIntent.putExtra("com.veldefen.request_code", 1002);
				returnIntent.putExtra("fragId", getIntent().getIntExtra("fragId", 0));
				setResult(Activity.RESULT_OK, returnIntent);
				AlertConfig2 config = currentAlert;
				if (config == null) {
					if (alertList != null && alertList.size() > 0) {
						config = (AlertConfig2) alertList.get(0);
					}
				}
				// With no current alert, the first entry of alertList is used as the alert to
				// update. The returned alert replaces currentAlert.
				currentAlert = AlertHelper.createAlerts(getSession(), config, quote, condition, conditionUsers, customActions, actions, mIsEditing, alertName);
				finish();
			}
		});
	}

	/**
	 * Wires the condition screen's button bar, then places the presenter fragment into the
	 * condition container. setupContent must assign presenter before this runs.
	 */
	public final void setupConditionView() {
		findViewById(ViewIds.conditionContainer).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

		contentLayout = (RelativeLayout) findViewById(ViewIds.buttonBar);
		contentLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getBarColor());
		this.closeButton = (HoloButton) findViewById(ViewIds.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (panel != null) {
					panel.restoreCondition();
				}
				finish();
			}
		});
		
		confirmButton = (HoloButton)findViewById(ViewIds.confirmButton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each alert in alertList counts toward the limit, else one. For example, 3 listed
				// alerts with 8 existing and a setting of 10 gives 11 > 10, so the save is refused
				// unless editing.
				int toAddCount = alertList != null ? alertList.size() : 1;
				UserAccount userAccount = AppContext.getInstance().getUserAccount();
				if (!isEditing && (toAddCount + userAccount.getAlerts().size()) > userAccount.getAlertSetting()) {
					Toast.makeText(AlertActivity.this, StringRes.alertLimitReached, Toast.LENGTH_SHORT).show();
					return;
				}
				
				// The save branch runs when there are several quotes, or when presenter.isValid()
				// returns false. Otherwise the invalid-condition toast is shown and the screen
				// stays open.
				if ((quoteList != null && hasMultipleItems()) || !presenter.isValid()) {
					ConditionPanelState condition = presenter.getConditionSet();
					NotificationSettings actions = presenter.getActionSet();
					String alertName = presenter.getText();
					
					if (actions.getContacts() == null || actions.getContacts().isEmpty()) {
						Toast.makeText(AlertActivity.this, StringRes.noActionSelected, 1).show();
						return;
					}						
					
					ConditionView.TrendlineData conditionUsers = null;
					NotificationSettings customActions = null;
					if (panel != null) {
						conditionUsers = panel.getConditionView().getConditionState();
						customActions = panel.getActionView().getActionSet();
						if (customActions.getContacts() == null || customActions.getContacts().isEmpty()) {
							Toast.makeText(AlertActivity.this, StringRes.noActionSelected, 1).show();
							return;
						}
					}
					boolean mIsEditing = isEditing;
					if (isRearm) {
						mIsEditing = false;
					}
					
					Intent returnIntent = new Intent();
					returnIntent.putExtra("com.veldefen.request_code", 1002);
					returnIntent.putExtra("fragId", getIntent().getIntExtra("fragId", 0));
					setResult(Activity.RESULT_OK, returnIntent);
					
					// With several quotes, or several quotes selected in the condition set,
					// updateAlerts applies the condition and actions across alertList and
					// quoteList. Otherwise one alert is created or updated.
					if (quoteList != null && (quoteList.size() > 1 || condition.getSelectedQuotes().size() > 1)) {
						AlertHelper.updateAlerts(getSession(), alertList, quoteList, condition, actions, mIsEditing, alertName);
					} else {
						// An edit that started from a one-entry "alertListId" list has no
						// currentAlert, so that single entry becomes the alert to update.
						if (currentAlert == null && mIsEditing) {
							if (alertList != null && alertList.size() == 1) {
								currentAlert = (AlertConfig2) alertList.get(0);
							}
						}
						AlertHelper.createAlerts(getSession(), currentAlert, quote, condition, conditionUsers, customActions, actions, mIsEditing, alertName);
					}					
					
					finish();
				} else {
					Toast.makeText(AlertActivity.this.getBaseContext(), AbstractBaseApplication.appResources.getString(StringRes.invalidAlertCondition), Toast.LENGTH_SHORT).show();
				}
			}
		});

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		int fragmentContainerId = ViewIds.conditionContainer;
		// replace rather than add, so any fragment already in the container is swapped out. The
		// commit is asynchronous.
		fragmentTransaction.replace(fragmentContainerId, presenter);
		fragmentTransaction.commit();
	}

	/**
	 * Inflates the layout and then builds exactly one of the two editors. The condition parameter
	 * is only passed on to the fragment; onCreate passes null.
	 */
	public final void setupContent(ComplexAlertCondition condition) {
		setContentView(LayoutIds.activityAlert);
		((ViewGroup)findViewById(ViewIds.rootLayout)).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
		if (isTrendline()) {
			FrameLayout fl = (FrameLayout)findViewById(ViewIds.trendlineContainer);
			fl.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
			fl.setVisibility(View.VISIBLE);

			AlertConfig2 configAlert = currentAlert;
			if (configAlert == null) {
				if (alertList != null && alertList.size() > 0) {
					configAlert = (AlertConfig2) alertList.get(0);
				} 
			}
			panel = new TrendlineAlertPanel(this, fl, quote, configAlert, isEditing);
			setupTrendlineView();
		} else {
			Bundle b = getIntent().getExtras();
			List list;
			// The fragment always receives a list: the single current alert wrapped in a new list,
			// or alertList, which may be null for a new alert.
			if (currentAlert == null) {
				list = alertList;
			} else {
				list = new ArrayList();
				list.add(currentAlert);
			}
			presenter = new AlertConditionFragment(this, quote, quoteList, list, b, condition);
			setupConditionView();
		}
	}
	
	/**
	 * True only when quoteList exists and either it holds more than one quote or the fragment's
	 * condition set has more than one selected quote. Needs a non-null presenter.
	 */
	public final boolean hasMultipleItems() {
		ConditionPanelState conditionList = presenter.getConditionSet();
		boolean flag = quoteList != null && (quoteList.size() > 1 
				|| conditionList.getSelectedQuotes().size() > 1);
		return flag;
	}

	public void applyConditionFirst(int feedType, AlertTemplateDetails op, AlertTemplateInformation o) {
		presenter.setOperands(op, o);
	}

	public void applyConditionSecond(AlertTemplateInformation o, AlertTemplateDetails op) {
		presenter.setOperator(o, op);
	}

	@Override
	public void finish() {
		if (presenter != null) {
			presenter.closeRequests();
		}
		if (panel != null) {
			panel.close3();
		}
		QuoteNavigator.alertActivity = null;
		super.finish();
	}

	@Override
	public void goUp(View view) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String conditionString;
		// Result codes from child screens select the update. 123 sets search text; 234 adds a
		// condition; 345 sets instruments; 456 sets execution settings; 567 sets the notification.
		// Other codes only reach super.
		if (resultCode == 123) {
			conditionString = data.getExtras().getString("conditionText");
			presenter.setSearchText(conditionString);
		} 
		else if (resultCode == 234) {
			ConditionParams cp = new ConditionParams().fromBundle(data.getExtras());
			String conditionType = data.getExtras().getString("operatorSign");
			String conditionSign = data.getExtras().getString("logicalOperator");
			boolean edit = data.getExtras().getBoolean("isEdit");
			// Channel operators become range conditions and others become simple ones. The
			// "isEdit" flag is passed through unchanged in both cases.
			if (AlertHelper.isChannelOperator(conditionType)) {
				if (edit) {
					presenter.addRangeCondition(cp, conditionSign, true);
				} else {
					presenter.addRangeCondition(cp, conditionSign, false);
				}
			} else {
				if (edit) {
					presenter.addSimpleCondition(cp, conditionSign, true);
				} else {
					presenter.addSimpleCondition(cp, conditionSign, false);
				}
			}
		}
		else if (resultCode == 345) {
			ArrayList<Integer> itemIds = data.getExtras().getIntegerArrayList("com.veldefen.quote_ids");
			List list = new ArrayList();
			// Ids that findItemById cannot resolve are skipped, so the instrument list can be
			// shorter than the id list.
			for (int i = 0; i < itemIds.size(); i++) {
				QuoteItem item = findItemById(itemIds.get(i));
				if (item != null) {
					list.add(item);
				}
			}
			presenter.setInstruments(list);

			// Creating quoteList with the current quote makes later confirms take the multi-quote
			// checks in hasMultipleItems.
			if (quoteList == null) {
				this.quoteList = new ArrayList();
				quoteList.add(quote);
			}
		}
		else if (resultCode == 456) {
			int type = data.getExtras().getInt("executionType");
			int rearmFrequency = data.getExtras().getInt("executionRearmFreq");
			long timestamp = data.getExtras().getLong("executionTimescale");
			presenter.applyExecutionConfig(type, rearmFrequency, timestamp);
		}
		else if (resultCode == 567) {
			String activityTitle = data.getExtras().getString("alertTitle");
			String message = data.getExtras().getString("alertMessage");
			ContactWrapper recipients = (ContactWrapper) data.getExtras().getSerializable("alertRecipients");
			boolean custom = data.getExtras().getBoolean("alertTitleCustom");
			presenter.setNotification(activityTitle, message, recipients.getContacts(), custom);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (presenter != null) {
			ConditionPanelState conditionList = presenter.getConditionSet();
			List condition = conditionList.getConditions();
			List<String> operators = AlertHelper.splitBySpace(conditionList.getOperators());
			String name = presenter.getText();
			// Built only when there is a first condition and it is a ScriptedStudy.
			if (!condition.isEmpty() && condition.get(0) instanceof ScriptedStudy) {
				// The condition is built from the fragment's conditions, its space-split operators
				// and the first study's instrument, with -1 as its id argument. It is given the
				// template name and then not stored.
				new ComplexAlertCondition(condition, operators, ((ScriptedStudy)condition.get(0)).getInstrument(), -1L).setTemplateName(name);
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both flags come from intent extras and default to false, so a bare intent opens the
		// new-alert screen.
		isEditing = getIntent().getBooleanExtra("com.veldefen.extra_edit_alert", false);
		isRearm = getIntent().getBooleanExtra("com.veldefen.extra_rearm_alert", false);

		// The page title is set before super.onCreate, which may read it while building the base
		// screen.
		if (isEditing) {
			if (isRearm) {
				setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.rearmAlertTitle));
			} else {
				setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.editAlertTitle));
			}
		} else {
			setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.newAlertTitle));
		}

		super.onCreate(savedInstanceState);
		QuoteNavigator.alertActivity = this;

		// When launchMainPage returns false the method stops here, before any fields are set up.
		// Later code must not assume onCreate completed.
		if (!launchMainPage()) {
			return;
		}

		if (getIntent().getExtras() == null) {
			finish();
			return;
		}
		
		if (!AbstractBaseApplication.isLoggedOutState()) {
			this.showMessageDialog(1, StringRes.alertNoticeTitle, StringRes.alertNoticeMessage);
		}

		AlertConfig2 configAlert = null;
		Bundle bundle = getIntent().getExtras();
		int itemId = bundle.getInt("itemId");
		
		quote = findItemById(itemId);
		
		// Items are added without a null check, so an id unknown to the session leaves a null
		// entry in quoteList.
		ArrayList<Integer> itemIds = bundle.getIntegerArrayList("itemListId");
		if (itemIds != null) {
			quoteList = new ArrayList<>();
			for (int i = 0; i < itemIds.size(); i++) {
				quoteList.add(findItemById(itemIds.get(i)));
			}
		}

		// The screen can't run without its main quote. This check follows the list build, so both
		// lookups happen first.
		if (quote == null) {
			finish();
			return;
		}
		
		initHandler();
		createTasks();
		final boolean ed = isEditing;

		final WorkspaceItem workspaceItem = quote.getQuote();
		if (getIntent().getBooleanExtra("com.veldefen.is_trendline", false)) {
			// Each missing trendline extra defaults to -1. In the create path t2 is divided by
			// 1000 before being stored as a projection, e.g. 5000 becomes 5.0.
			final double t2 = getIntent().getDoubleExtra("com.veldefen.t2", -1);
			final double y2 = getIntent().getDoubleExtra("com.veldefen.y2", -1);
			final double slope = getIntent().getDoubleExtra("com.veldefen.slope", -1);
			final int scale = getIntent().getIntExtra("com.veldefen.scale", -1);
			final String label = getIntent().getStringExtra("com.veldefen.location");
			// A new trendline alert wraps a ChannelCondition on the quote's symbol and market in a
			// fresh TimestampedState. No session alert is looked up.
			if (!ed) { // create alert
				InstrumentKey instrument = new InstrumentKey(workspaceItem.getSymbol(), workspaceItem.getMarketCode(), null);
				instrument.setSuffix(workspaceItem.getName());
				ChannelCondition trendline = new ChannelCondition(instrument);

				trendline.setField(104);		
				trendline.setProjections(t2 / 1000, y2, slope);
				trendline.setPipsDecimals(scale);
				if (label != null) {
					trendline.setLabel(label);
				}
				TimestampedState entry = new TimestampedState();
				entry.setPayload(trendline);
				configAlert = new AlertConfig2(entry);
			} else { // edit alert
				final ArrayList<Integer> alertIds = getIntent().getIntegerArrayListExtra("alertListId");
				if (alertIds == null) {
					final int id = getIntent().getIntExtra("alertId", -1);	

					// findOrCreateAlert has already called finish when it returns null, so
					// returning here skips setupContent.
					configAlert = findOrCreateAlert(y2, slope, id);
					if (configAlert == null) {
						return;
					}
				} else {
					alertList = new ArrayList<>();
					for (int i = 0; i < alertIds.size(); i++) {
						final int id = alertIds.get(i);
						// Unlike the single-id path, a null result is still added, so alertList
						// may hold nulls after finish was requested.
						final AlertConfig2 a = findOrCreateAlert(y2, slope, id);
						alertList.add(a);
					}
				}
			}
		} else {
			// Study alerts opened from a chart skip every alert lookup, so configAlert stays null
			// and the screen opens as new.
			final boolean isStudy = getIntent().getBooleanExtra("com.veldefen.is_study_from_chart", false);
			if (!isStudy) {
				ArrayList<Integer> alertIds = getIntent().getIntegerArrayListExtra("alertListId");
				if (alertIds != null) {
					alertList = new ArrayList<>();
					for (int i = 0; i < alertIds.size(); i++) {
						int id = alertIds.get(i);
						final AlertConfig2 a = findAlertById(id);
						if (a != null) {
							alertList.add(a);
						}
					}
					// Exactly one found alert is edited as currentAlert. With several,
					// currentAlert stays null and alertList drives the multi-alert flow.
					if (alertList.size() == 1) {
						configAlert = (AlertConfig2) alertList.get(0);
					}
				} else {
					final int id = getIntent().getIntExtra("alertId", -1);	
	
					// edit alert
					if (id != -1) {
						configAlert = findAlertById(id);	
						if (configAlert == null) {
							Log.w("Alert","Alert not found to edit");
							finish();
							return;
						}
					}
				}
			}
		}
		currentAlert = configAlert;
		if (currentAlert != null) {
			// Overwrites the alert's notes with the "alertTitle" extra, which is null when absent.
			currentAlert.setNotes(bundle.getString("alertTitle"));
		}
		
		setupContent(null);
		QuoteNavigator.alertActivity = this;
		setupTitle();
	}

	@Override
	public void onDestroy() {
		if (getSession() != null) {
			// Drops every request still queued on the session.
			getSession().getSession().getPendingRequests().clear();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The unsubscribe task is posted, not run, so it executes on the main looper after this
		// callback returns. The fragment's requests close after super.onPause.
		this.handler.post(unsubscribeTask);
		if (panel != null) {
			panel.close3();
		}
		super.onPause();
		if (presenter != null) {
			presenter.closeRequests();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subscribes the current quote and registers a listener that moves the subscription when
		// the fragment picks another quote.
		this.handler.post(subscribeTask);
		if (this.presenter != null) {
			presenter.onConditionsUpdated(new OnItemChangeListener() {
				@Override
				public void onItemChanged(final QuoteItem item) {
					if (quote == item) {
						return;
					}
					// The three posts run in order on the main looper. The old task removes the
					// current quote, then quote changes, then the new subscribe task requests the
					// new item. The tasks read quote only when run.
					handler.post(unsubscribeTask);
					handler.post(new Runnable() {
						@Override
						public void run() {
							quote = item;
						}
					});
					createTasks();
					handler.post(subscribeTask);
				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Warns but does not block when the account is at or over its limit, e.g. 10 alerts with a
		// setting of 10. The confirm handlers do the blocking.
		if (account.getAlerts().size() >= account.getAlertSetting()) {
			Toast.makeText(this, StringRes.alertLimitReached, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * One-element list holding the quote at call time, used as the request and removal set.
	 */
	public final List createAlertList() {
		List quote = new ArrayList(1);
		quote.add(this.quote);
		return quote;
	}

	public final void createTasks() {
		this.subscribeTask = new Runnable() {
			@Override
			public void run() {
				AlertActivity.this.getSession().getRequestHelper().requestItems(AlertActivity.this.handler, null, AlertActivity.this.createAlertList());
			}
		};
		this.unsubscribeTask = new Runnable() {
			@Override
			public void run() {
				AlertActivity.this.getSession().getRequestHelper().removeItems(AlertActivity.this.handler, AlertActivity.this.createAlertList());
			}
		};
	}

	/**
	 * Looks the item up through the session's request helper. It can return null for an unknown
	 * id, which callers check.
	 */
	public final QuoteItem findItemById(int id) {
		QuoteItem item = getSession().getRequestHelper().getQuoteItem(id);
		return item;
	}

	/**
	 * Searches snapshot copies of the session's alerts and then its active alerts. The first id
	 * match wins, and null means neither list holds it.
	 */
	public final AlertConfig2 findAlertById(final int id) {
		List<AlertConfig2> list = new ArrayList(getSession().getSession().getAlerts());
		for (AlertConfig2 a: list) {
			if (a.getAlertId() == id) {
				return a;
			}
		}
		list = new ArrayList(getSession().getSession().getActiveAlerts());
		for (AlertConfig2 a: list) {
			if (a.getAlertId() == id) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Returns null and calls finish for a missing id (-1) or an unknown alert. When slope is 0 it
	 * works on alert.copy() and sets a ConditionSpec payload's level to y2, leaving the session's
	 * alert object as it was.
	 */
	public final AlertConfig2 findOrCreateAlert(final double y2, final double slope, final int alertId) {
		if (alertId == -1) {
			Log.w("Alert","no alert id to edit");
			finish();
			return null;	
		}
		AlertConfig2 alert = findAlertById(alertId);
		if (alert == null) {
			Log.w("Alert","Alert not found to edit");
			finish();
			return null;
		}
		if (slope == 0) {
			alert = alert.copy();
			CloneableBase baseCondition = alert.getCondition().getPayload();
			if (baseCondition instanceof ConditionSpec) {
				((ConditionSpec)baseCondition).setLevel(y2);
			}
		}
		return alert;
	}

	/**
	 * Callback the fragment uses to report a newly chosen quote; onResume registers it.
	 */
	public interface OnItemChangeListener {
		void onItemChanged(QuoteItem quoteItem);
	}
}
