/*
 * Takes decoded server responses through onResponse, sends each to a handler chosen by its error
 * code and then its message type, and keeps the session's alert, active and deleted lists and the
 * screens that show them in step. Handlers parse on the calling thread and post list swaps, toasts
 * and view refreshes to AbstractBaseApplication.mainHandler, which runs them in post order;
 * refreshAlertsAsync first decodes on the host executor. The triggered and deleted handlers share
 * the monitor lock with a main-thread task that empties the session list before they merge.
 * Notifications send follow-up requests whose ids go into the session's pending, triggered or
 * deleted id lists, so the later responses can be told apart.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.bridge.Alert;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.AlertListPage;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.alert.template.EditAlertTemplateActivity;
import com.veldefen.ui.chart.AbstractChartInstrumentActivity;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.quotelist.AbstractQuoteListActivity;
import com.veldefen.ui.quotelist.QuoteListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.veldefen.core.alerts.map.Fields;

/**
 * Each instance serves one BaseAppController and reaches all alert state through
 * host.getSession(), so several instances on one controller would edit the same lists.
 */
public class AlertMessageHandler implements AlertCallback.MessageListener {
	
	public final int initialState = 0;
	/**
	 * Holds -1 while no account-status request is outstanding; handleError stores the request id
	 * here and handleTimeout compares type 0 responses against it. handleTimeout reads it but
	 * leaves it set, so once it holds an id, later errors do not send another request.
	 */
	public int pendingAlertId = -1;
	public Map pendingMap;
	public final BaseAppController host;
	
	/**
	 * Monitor shared by the network thread and the runnables posted in handleTriggeredAlerts and
	 * handleDeletedAlerts: the caller waits on it while the posted task clears a session list and
	 * then notifies.
	 */
	public final Object lock = new Object();
	/**
	 * Static, so it outlives any one handler. It keeps the value at index 95 of the last
	 * triggered-alerts response, or 0 when that value is absent. Each new response is compared
	 * with it to decide whether toasts are suppressed, and 0 makes the triggered page drop its
	 * load-more row.
	 */
	public static int lastSyncTag;
	/**
	 * Same role as lastSyncTag, but for deleted-alert responses read by handleDeletedAlerts.
	 */
	public static int lastDeleteSyncTag;
	
    @SuppressWarnings("unchecked")
	public AlertMessageHandler(BaseAppController session) {
		
		host = session;
		this.pendingMap = new Hashtable();
		
	}

	
	/**
	 * Returns false for every status, so status callbacks are reported as not handled.
	 */
	@Override
	public boolean onStatus(int status, byte errCode) {
		return false;
	}
	

	/**
	 * Returns true when the message is consumed. An error code takes precedence over the type.
	 * Unknown types still return true through the default branch, while type 25 returns false for
	 * another user or an unlisted notification type.
	 */
	@Override
	public boolean onResponse(MapObjectResponse message) {
		
		final MapObject data = message.getData();
		// The byte -1 is the fallback for an absent error field and means the response carries no
		// error.
		byte errCode = data.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
		if (errCode != -1) {
			
			if (handleError(message)) {
				return true;
			}
			
			return false;
		}
		
		switch (data.getType()) {
			
			// Type 0 is first matched against pendingAlertId. If it answers the account-status
			// request, handleTimeout sends the follow-up requests and the message is not read as
			// an alert update.
			case 0:
				if (handleTimeout(message)) {
					return true;
				}
				handleAlertUpdate(message);
				break;
				
			case 25: {
				// notifications are only handled for the signed-in user
				if (!data.getString(Fields.USER_ID.ordinal()).equalsIgnoreCase(host.getSession().getUserId())) {
					return false;
				}
				// Types 1, 2, 3 and 5 go to handleNotification and types 11 to 16 to
				// handleTemplateNotification. Any other value, including the -1 fallback, makes
				// onResponse return false.
				int notificationType = data.getIntOr(Fields.NOTIFICATION_TYPE.ordinal(), -1);
				if (notificationType == 3 || notificationType == 2 || notificationType == 5 || notificationType == 1) {
					handleNotification(message);
					break;
				}
				if (notificationType == 12 || notificationType == 15 || notificationType == 11 || notificationType == 14 || notificationType == 13 || notificationType == 16) {
					handleTemplateNotification(message);
					break;
				}
				return false;
			}
				
			case 31:
				handleRefresh(message);
				break;
				
			case 63:
				handleNoop(message);
				break;
				
			case 75:
				handleAlertSelection(message);
				break;
				
			case 88:
				handleSubscriptionSync(message);
				break;
				
			// Type 6 gets the same alert-update handling as type 0, but without the pendingAlertId
			// check.
			case 6:
				handleAlertUpdate(message);
				break;
				
			case 7:
				handleDataRefresh(message);
				break;
				
			case 57:
				handlePushSources(message);
				break;
				
			case 58:
				handleAlertsList(message);
				break;
				
			case 11:
				handlePendingResponse(message);
				break;
				
			case 12:
				handleTriggeredAlerts(message);
				break;
				
			case 13:
				handleDeletedAlerts(message);
				break;
				
			case 66:
				handleTemplateAlertUpdate(message);
				break;
			
			case 67:
				handleTemplateNameUpdate(message);
				break;
			
			case 68:
				handleTemplateField(message);
				break;
			
			case 69:
				handleTemplateStatus(message);
				break;
			
			case 70:
				handleTemplateMessage(message);
				break;
			
			case 71:
				handleTemplateRefresh(message);
				break;
				
			// Unlisted types are ignored, yet the method still reports them as handled.
			default:
				break;
		}
		
		return true;
	}
	
	/**
	 * Checks the user id again, since it is public and may be called without the check in
	 * onResponse. The fields at indices 2, 7 and 6 become the name, type and index array passed to
	 * the TEMPLATE page.
	 */
	public void handleTemplateNotification (MapObjectResponse message) {
		
		final MapObject data = message.getData();
		String userId = data.getString(Fields.USER_ID.ordinal());
		if (!userId.equalsIgnoreCase(host.getSession().getUserId())) {
			return;
		}
		
		// Read on this thread and captured as finals, so the posted runnable sees the values from
		// this message even if more arrive before it runs.
		final int notificationType = data.getIntOr(Fields.NOTIFICATION_TYPE.ordinal(), -1);
		final String name = data.getString(2);
		final String type = data.getString(7);
		final int[] indices = data.getIntArrayOr(6, null);
		
		// Fetched at receipt time: if no alert manager exists then, the posted runnable does
		// nothing, even if one opens before it runs.
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
		
		// Exactly one of the six checks below can match, and each maps the notification type to
		// one TradingPanelView call on the TEMPLATE page.
		AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
		if (notificationType == 12) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).removeEntry(name, type, indices);
			}
		}
		
		if (notificationType == 15) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).removeGroup(name, type, indices);
			}
		}
		
		if (notificationType == 11) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).addEntry(name, type, indices);
			}
		}
		
		if (notificationType == 14) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).addGroup(name, type, indices);
			}
		}
		
		if (notificationType == 13) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).updateEntry(name, type, indices);
			}
		}
		if (notificationType == 16) {
			if (alertManager != null) {
				((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setIndices(indices);
			}
		}
			}
		});
		// Type 16 also sends a template refresh request for the signed-in user right away on this
		// thread, without waiting for the posted setIndices to run.
		if (notificationType == 16) {
			Log.d(AlertMessageHandler.class.getName(), "onTemplateNotificationReceived: " + indices);
			Alert.requestTemplateRefresh(new UserRequest2(host.getSession().getUserId()), host.getEventBus());
		}
		
	}
	
	/**
	 * Merges a triggered-alerts response into the active list and takes each newly triggered alert
	 * out of the main alert list. be, when true, suppresses the per-alert toasts.
	 */
	public void handleTriggeredAlerts (MapObjectResponse message) {
		
		// The first test below sets be false for incremental requests. Full reloads set it true,
		// and the sync-tag check can set it true again in either case.
		boolean be = true;
		// Resets AlertManagerActivity.pendingTriggeredId to -1 only when this response answers
		// that request; other ids leave it alone.
		if (message.getRequestId() == AlertManagerActivity.pendingTriggeredId) {
			AlertManagerActivity.pendingTriggeredId = -1;
		}
		
		if (host.getSession().getTriggeredIds().contains(message.getRequestId())) {
			// Boxing with Integer.valueOf makes remove drop the element equal to the id, not the
			// element at that index. A request id recorded by handleNotification type 5 is used up
			// here, so its alerts can toast.
			host.getSession().getTriggeredIds().remove(Integer.valueOf(message.getRequestId()));
			be = false;
		} else {
			
			// The monitor is taken before posting. The main-thread task cannot enter its
			// synchronized block and notify until wait below releases the monitor, so the notify
			// cannot come too early and be lost.
			synchronized(lock) {
				
				AbstractBaseApplication.mainHandler.post(new Runnable() {
		
					@Override
					public void run() {
						
						synchronized(lock) {
						
							// Emptying the active list first means tempAlerts, copied from it
							// after the wait, holds only this response's alerts, so a full reload
							// replaces the list instead of adding to it.
							host.getSession().getActiveAlerts().clear();
							
							if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
								
								AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.TRIGGERED);
								
							} else {
								
								// Notify is called on both paths, so the waiting network thread
								// resumes whether or not the alert manager is showing.
								lock.notify();
								return;
								
							}
							
							lock.notify();
							
						}
						
					}
					
				});
				
				// block until the main thread has cleared the list
				try {
					// A zero timeout waits with no limit. An interrupt only prints the trace, and
					// processing goes on as if the list had been cleared.
					lock.wait(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Full reloads do not toast each alert.
				be = true;
				
			}
			
		}
		
		MapObject data = message.getData();
		final List<AlertConfig2> notifications = new ArrayList<AlertConfig2>();
		// A null array ends the method after the sync tag has been stored, before any list swap is
		// posted.
		MapObject[] alertObjects = data.getObjectArrayOr(Fields.ALERTS_HOLDER.ordinal(), null);
		int val = lastSyncTag;
		// Stored before the comparison below and kept in the static field, so the next response
		// compares against this value.
		lastSyncTag = message.getData().getIntOr(95, 0);
		// Example: the previous tag was 40 and this response carries 40 + Alert.syncTagStep, so be
		// becomes true. A pending triggeredRefreshRequested flag does the same and is cleared.
		if (lastSyncTag - val == Alert.syncTagStep || AlertManagerActivity.triggeredRefreshRequested) {
			AlertManagerActivity.triggeredRefreshRequested = false;
			be = true;
		}
		
		if (alertObjects == null)
			return;
		
		// This reference to the live Vector is captured so the posted swap writes into the same
		// object on the main thread.
		final Vector<AlertConfig2> activeAlerts = host.getSession().getActiveAlerts();
		
		// The loop edits only these copies: tempAlerts for the active list and tempAlerts1 for all
		// alerts. The main thread installs both in one posted runnable.
		final ArrayList tempAlerts = new ArrayList(activeAlerts);
		final ArrayList tempAlerts1 = new ArrayList(host.getSession().getAlerts());
		
		for (MapObject alertObject : alertObjects) {
			
			// An entry that converts to null is skipped entirely: it is neither added to
			// notifications nor toasted.
			final AlertConfig2 a = AlertHelper.toAlertObject(AlertParser.parseAlert(alertObject));
			
			if (a == null)
				continue;
			
			boolean active = true;
			
			// Every parsed alert reaches the chart and quote screens below, even one that is
			// already active.
			notifications.add(a);
			
			// Absolute ids are compared, so 42 and -42 count as the same alert. The live session
			// list is checked, not tempAlerts, so an id that appears twice in one response is
			// appended twice.
			for (AlertConfig2 alertConfig : host.getSession().getActiveAlerts()) {
				
				if (Math.abs(alertConfig.getAlertId()) == Math.abs(a.getAlertId())) {
					active = false;
					break;
				}
				
			}
			
			// The exact id (no absolute value) is matched, scanning from the end. The alert is
			// unregistered at once on this thread, but it leaves the visible alert list only when
			// the swap below runs.
			for (int i = tempAlerts1.size() - 1; i >= 0; i--) {
				
				AlertConfig2 al = (AlertConfig2) tempAlerts1.get(i);
				
				if (al.getAlertId() == a.getAlertId()) {
					host.getSession().unregisterAlert(al);
					tempAlerts1.remove(al);
					break;
				}
				
			}
			
			if (active) {
				
				tempAlerts.add(a);
				
				// The alert still joins the active list; only the toast is skipped.
				if (be) {
					continue;
				}
				
				// A toast appears only while the alert manager's pager shows the TRIGGERED tab at
				// the moment of receipt.
				if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && ((AlertManagerActivity) QuoteNavigator.getCurrentActivity()).pager.getCurrentItem() == Alert.AlertType.TRIGGERED.ordinal()) {
					final String t = describeAlert(a);
					
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_TRIGGERED_TEXT, new Object[] {
									t
							}));
							QuoteNavigator.getToast().show();
						}
					});
					
				}
				
			}
			
		}
		
		// Posted after any toast runnables from the loop and before the notifications runnable, so
		// those run in that order on the main thread.
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				Vector<AlertConfig2> alerts = host.getSession().getAlerts();
				
				alerts.clear();
				alerts.addAll(tempAlerts1);
				
				activeAlerts.clear();
				activeAlerts.addAll(tempAlerts);
				
				// With the alert manager closed, the session lists are still replaced but no page
				// is reloaded.
				if (QuoteNavigator.getCurrentActivity() == null || !(QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) || QuoteNavigator.alertManagerActivity == null) {
					return;
				}
				
				QuoteNavigator.alertManagerActivity.reloadPages();
				
				// The active page's adapter is emptied and, when a trade context exists,
				// refiltered with it.
				AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
				fragment.getAdapter().clearItems();
				
				if (QuoteNavigator.tradeContext != null) {
					fragment.getAdapter().setFilter(QuoteNavigator.tradeContext);
				}
				
				fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.TRIGGERED);
				// A tag of 0, which also comes from an absent value at index 95, removes the
				// load-more row from the triggered page.
				if (lastSyncTag == 0) {
					fragment.removeLoadMore();
				}
				fragment.applySort(null);
				
			}
			
		});
		
		if (!notifications.isEmpty()) {
			
			AbstractBaseApplication.mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					
					// The first match wins: a chart screen, else any open full quote, else a quote
					// list, so only one screen gets the alerts.
					if (QuoteNavigator.getCurrentActivity() instanceof AbstractChartInstrumentActivity) {
						
						((AbstractChartInstrumentActivity) QuoteNavigator.getCurrentActivity()).handleAlerts(notifications);
						
					} else if (QuoteNavigator.getFullQuoteActivity() != null) {
						
						QuoteNavigator.getFullQuoteActivity().handleAlerts(notifications);
						
					} else if (QuoteNavigator.getCurrentActivity() instanceof AbstractQuoteListActivity) {
						
						((AbstractQuoteListActivity) QuoteNavigator.getCurrentActivity()).refreshChartInstruments(notifications);
						
					}
					
				}
				
			});
			
		}
		
	}
	
	/**
	 * Type 71. The footer data is decoded on this thread and only set on the main thread, on the
	 * TEMPLATE page of the alert manager present at receipt.
	 */
	public void handleTemplateRefresh(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
		
    	MapObject valueObject = message.getData();
    	final FieldInfo templateComponentsMessage = new FieldInfo(message.getRequestId(), valueObject);
    	
    	AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				
				if (alertManager != null) {
					((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setFooters(templateComponentsMessage.getCount(), templateComponentsMessage.getNames());
				}
				
			}
    		
    	});
		
	}
	
	/**
	 * Type 7. Only the first data entry with an alerts array is used; later entries are ignored.
	 * If none has one, the null passed on makes refreshAlertsAsync return at once.
	 */
	public void handleDataRefresh(final MapObjectResponse message) {
		
		// Clears the pending-data marker only when this response answers it.
		if (message.getRequestId() == AlertManagerActivity.pendingDataId) {
			AlertManagerActivity.pendingDataId = -1;
		}
		
		
		final MapObject data = message.getData();
		MapObject[] dataObjects = data.getObjectArrayOr(Fields.DATA_HOLDER.ordinal(), null);
		
		if (dataObjects == null) return;
		
		MapObject[] alertObjects = null;
		
		for (MapObject m : dataObjects) {
			
			alertObjects = m.getObjectArrayOr(Fields.ALERTS_HOLDER.ordinal(), null);
			
			if (alertObjects != null)
				break;
			
		}
		
		refreshAlertsAsync(alertObjects);
		
	}
	
	/**
	 * Decoding runs on the host executor, and a null array does nothing. Alerts with a negative id
	 * or no condition are skipped, and so are alerts already in the list (a list asked for again
	 * on each visit of the alert manager). The rest are appended to a copy of the current list.
	 * replaceAlerts then installs the result on the main thread.
	 */
	public final void refreshAlertsAsync(final MapObject[] alertObjects) {
		if(alertObjects==null)
			return;
		host.getExecutor().execute(new Runnable() {
		
			@Override
			public void run() {
				
				// The session list is read once into a copy, so the executor thread never changes
				// the live Vector that the main thread shows.
				final List<AlertConfig2> tempAlerts = new ArrayList<AlertConfig2>(host.getSession().getAlerts());
				
				synchronized (tempAlerts) {
					for (MapObject alertObject : alertObjects) {
						AlertConfig2 a = AlertHelper.toAlertObject(AlertReader.readAlert(alertObject));
						// The duplicate test uses List.contains and so follows
						// AlertConfig2.equals. An alert equal to one already in the list keeps the
						// old instance.
						if (a != null && (a.getAlertId() >= 0 && a.getCondition() != null) && !tempAlerts.contains(a)) {
							
							tempAlerts.add(a);
							
						}
						
					}
				}
				
				replaceAlerts(tempAlerts);
				
			}
			
		});
		
	}
	
	/**
	 * Swaps the session alert list on the main thread in one runnable, so main-thread readers
	 * never see it cleared but not yet refilled. Callers pass a list that they no longer change.
	 */
	public final void replaceAlerts(final List<AlertConfig2> alerts) {
		
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// Clear and addAll work on the same Vector the session exposes, so references
				// others hold to it see the new contents. notifyAlertsChanged runs only after the
				// list is complete.
				host.getSession().getAlerts().clear();
				host.getSession().getAlerts().addAll(alerts);
				host.getSession().notifyAlertsChanged();
				
				if (QuoteNavigator.getQuoteListFragment() != null)
					QuoteNavigator.getQuoteListFragment().reload();
				
				if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
					
					AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
					
					fragment.applySort(null);
					
					if (QuoteNavigator.tradeContext != null) {
						fragment.getAdapter().setFilter(QuoteNavigator.tradeContext);
					}
					
				}
				
				refreshViews();
				
			}
			
		});
		
	}
	
	/**
	 * Touches views, so it has to run on the main thread; every caller here calls it from a posted
	 * runnable or from AlertAddTaskRunnable. The three checks are independent: an open full quote
	 * is refreshed even when it is not the current activity.
	 */
	public final void refreshViews() {
		
		if (QuoteNavigator.getFullQuoteActivity() != null) {
			QuoteNavigator.getFullQuoteActivity().refreshFullQuote();
		}
		
		if (QuoteNavigator.getCurrentActivity() instanceof AbstractQuoteListActivity) {
			((AbstractQuoteListActivity) QuoteNavigator.getCurrentActivity()).refreshChart();
		}
		
		if (QuoteNavigator.getCurrentActivity() instanceof AbstractChartInstrumentActivity) {
			((AbstractChartInstrumentActivity) QuoteNavigator.getCurrentActivity()).refreshAlerts();
		}
		
	}
	
	/**
	 * Called from handleError on the main thread. The current activity serves as the dialog's
	 * context, and the message is two string resources joined with nothing between them.
	 */
	public final void showPurchaseDialog() {
		ThemedAlertDialog dialog = new ThemedAlertDialog(QuoteNavigator.getCurrentActivity());
		dialog.setTitle(AbstractBaseApplication.appResources.getString(StringRes.PURCHASE_TITLE));
		dialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.PURCHASE_MESSAGE_PREFIX) + AbstractBaseApplication.appResources.getString(StringRes.PURCHASE_MESSAGE_SUFFIX));
		// At click time the current activity is cast to BaseActivity and starts the purchase
		// screen with the PREMIUM feature as an extra.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, QuoteNavigator.getCurrentActivity().getString(StringRes.PURCHASE_BUTTON),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BaseActivity ctx = (BaseActivity) QuoteNavigator.getCurrentActivity();
						Intent i = new Intent().setClass(ctx, NewVeldefenPurchaseActivity.class);
						i.putExtra("com.veldefen.purchase.items.feature", FeatureTypeEnum.PREMIUM.toString());
						ctx.startActivity(i);
					}
				});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, QuoteNavigator.getCurrentActivity().getString(StringRes.CANCEL_BUTTON),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface i, int which) {
						i.dismiss();
					}
				});
		dialog.show();
	}
	
	/**
	 * Builds the toast text for an alert from its condition payload. A complex condition uses the
	 * notes if they are non-empty, else AlertTextUtils. A channel condition gives the instrument
	 * code plus the channel label. Any other AlertCondition gets a field label from the settings
	 * registry, and a payload of another type gives "".
	 */
	public final String describeAlert(AlertConfig2 a) {
		
		String t;
		
		if (a.getCondition().getPayload() instanceof ComplexAlertCondition) {
			
			ComplexAlertCondition condition = (ComplexAlertCondition) a.getCondition().getPayload();
			
			// Non-empty notes win over the generated text, only for complex conditions.
			if (a.getNotes() != null && a.getNotes().length() > 0) {
				return a.getNotes();
			}
			
			t = AlertTextUtils.describe(condition, false, true);
			
		} else if (a.getCondition().getPayload() instanceof ChannelCondition) {
			
			AlertCondition condition = (ChannelCondition) a.getCondition().getPayload();
			t = AbstractBaseApplication.appResources.getString(StringRes.INSTRUMENT_ALERT_FORMAT, new Object[] {
					condition.getInstrument().getDisplayCode(),
					AbstractBaseApplication.appResources.getString(StringRes.CHANNEL_LABEL)
			});
			
		} else {
			
			CloneableBase value = a.getCondition().getPayload();
			
			if (!(value instanceof AlertCondition)) {
				return "";
			}
			
			AlertCondition condition = (AlertCondition) value;
			
			InstrumentKey key = condition.getInstrument();
			
			AbstractShortMapper shortMapper = AppContext.getInstance().getConfig().getShortMapper();
			String label = "";
			
			// The loop does not stop at a match, so if several registry entries share the
			// condition's field code, the last one sets the label.
			for (CodeLabel r : host.getSettingsRegistry().getEntries()) {
				
				if (r.getCode() == condition.getField()) {
					
					// The code is cast to short for mapReverse. A non-empty mapped name replaces
					// the registry label, and a space is appended either way. Example: registry
					// label "Bid" with an empty mapped name gives "Bid ".
					String fieldName = AlertHelper.getStringByName(shortMapper.mapReverse((short) r.getCode()));
					label = (fieldName.length() == 0 ? r.getLabel() : fieldName) + " ";
					
				}
				
			}
			
			// For a ConditionSpec, the prefix and suffix follow the label directly. Example: "Bid
			// ", ">" and "5" give "Bid >5", which fills the second slot of the format.
			if (condition instanceof ConditionSpec) {
				
				ConditionSpec spec = (ConditionSpec) condition;
				
				t = "" + AbstractBaseApplication.appResources.getString(StringRes.INSTRUMENT_ALERT_FORMAT, new Object[] {
						key.getDisplayCode(),
						label + spec.getPrefix() + spec.getSuffix()
				});
				
			} else {
				
				t = "" + AbstractBaseApplication.appResources.getString(StringRes.INSTRUMENT_ALERT_FORMAT, new Object[] {
						key.getDisplayCode(),
						label
				});
				
			}
			
		}
		
		return t;
		
	}
	
	/**
	 * Type 88. It carries every alert id the server holds. Local alerts missing from it are
	 * dropped, and ids with no local alert are fetched one by one. Example: server ids [1,2,3] and
	 * local [2,4] keep [2] and request 1 and 3.
	 */
	public final void handleSubscriptionSync(MapObjectResponse message) {
		
		MapObject data = message.getData();
		int[] array = data.getIntArrayOr(Fields.ALERTS_HOLDER.ordinal(), null);
		
		List<Integer> allIds = new ArrayList<Integer>(array.length);
		
		for (int i = 0; i < array.length; i++) {
			allIds.add(array[i]);
		}
		
		List<AlertConfig2> removeList = new ArrayList<AlertConfig2>();
		// clone gives a separate Vector, so removals here leave the session list alone until
		// replaceAlerts installs this copy on the main thread.
		Vector<AlertConfig2> fullAlerts = (Vector<AlertConfig2>) host.getSession().getAlerts().clone();
		
		for (int i = 0; i < fullAlerts.size(); i++) {
			
			AlertConfig2 alert = fullAlerts.get(i);
			// The int id is boxed, and contains compares Integer values, so the match is by value.
			if (!allIds.contains(alert.getAlertId())) {
				removeList.add(alert);
			}
			
		}
		
		for (int i = 0; i < removeList.size(); i++) {
			fullAlerts.remove(removeList.get(i));
		}
		
		// This thread keeps reading fullAlerts below after handing it to replaceAlerts, but only
		// for reads.
		replaceAlerts(fullAlerts);
		
		List<Integer> updateAlertIds = new ArrayList<Integer>();
		
		for (int i = 0; i < allIds.size(); i++) {
			
			boolean found = false;
			
			for (int j = 0; j < fullAlerts.size(); j++) {
				
				if (fullAlerts.get(j).getAlertId() == allIds.get(i)) {
					found = true;
					break;
				}
				
			}
			
			if (!found) {
				updateAlertIds.add(allIds.get(i));
			}
			
		}
		
		// Each fetch is recorded as a PendingAlertRequest with action type 1, so
		// handlePendingResponse adds the alert when its reply comes back.
		for (int i = 0; i < updateAlertIds.size(); i++) {
			
			int queryId = Alert.requestAlert(host.getSession().getUserId(), updateAlertIds.get(i));
			
			PendingAlertRequest r = new PendingAlertRequest();
			r.alertId = updateAlertIds.get(i);
			r.requestId = queryId;
			r.actionType = 1;
			host.getSession().getPendingActions().add(r);
			
		}
		
	}
	
	/**
	 * Type 58 carries the alerts array at the top level, without the data-holder nesting of type
	 * 7, and is merged through refreshAlertsAsync in the same way.
	 */
	public void handleAlertsList(MapObjectResponse message) {
		
		if (message.getRequestId() == AlertManagerActivity.pendingDataId) {
			AlertManagerActivity.pendingDataId = -1;
		}
		
		MapObject data = message.getData();
		MapObject[] alertObjects = data.getObjectArrayOr(Fields.ALERTS_HOLDER.ordinal(), null);
		
		refreshAlertsAsync(alertObjects);
		
	}
	
	/**
	 * Links a server-assigned id to a local alert. The local alert whose code equals this
	 * response's request id takes the id, and code goes back to -1 so later responses with that
	 * request id no longer match it.
	 */
	public void handleAlertUpdate(MapObjectResponse message) {
		
		// An empty field map or a negative id stops the method before any alert changes or
		// refresh.
		if (message.getData().getFields().isEmpty()) {
			return;
		}
		
		PriceAlert alert = AlertReader.readAlert(message.getData());
		
		if (alert.getAlertId() < 0) {
			return;
		}
		
		// Only the first alert with a matching code is updated. The change is made on this thread,
		// and only refreshViews is posted.
		for (AlertConfig2 a : (Vector<AlertConfig2>) host.getSession().getAlerts()) {
			if (message.getRequestId() == a.code) {
				a.setAlertId(alert.getAlertId());
				a.code = -1;
				break;
			}
		}
		
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				refreshViews();
				
			}
			
		});
		
	}
	
	/**
	 * Type 63 is consumed so onResponse reports it handled.
	 */
	public void handleNoop(MapObjectResponse message) {
		
		// do nothing
		
	}
	
	/**
	 * Type 31 ignores its payload and only redraws the alert-bearing screens on the main thread.
	 */
	public final void handleRefresh(MapObjectResponse message) {
		
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				refreshViews();
				
			}
			
		});
		
	}
	
	/**
	 * Same flow as handleTriggeredAlerts, but for the deleted list. Request ids from the
	 * deletedIds list mark incremental results that may toast; other responses clear the deleted
	 * list first and then rebuild it.
	 */
	public void handleDeletedAlerts(MapObjectResponse message) {
		
		if (message.getRequestId() == AlertManagerActivity.pendingDeletedId) {
			AlertManagerActivity.pendingDeletedId = -1;
		}
		
		boolean be = true;
		// The recorded id comes from the type 2 branch of handleNotification and is used up here.
		if (host.getSession().getDeletedIds().contains(message.getRequestId())) {
			
			host.getSession().getDeletedIds().remove(Integer.valueOf(message.getRequestId()));
			be = false;
			
		} else {
			
			// Holding the monitor before posting keeps the main task's notify from running before
			// this thread waits.
			synchronized(lock) {
				
				AbstractBaseApplication.mainHandler.post(new Runnable() {
		
					@Override
					public void run() {
						
						synchronized(lock) {
							
							host.getSession().getDeletedAlerts().clear();
							
							if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
								
								AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.DELETED);
								
							} else {
								
								lock.notify();
								
								return;
								
							}
							
							lock.notify();
							
						}
						
					}
					
				});
				
				// block until the main thread has cleared the list
				try {
					lock.wait(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				be = true;
				
			}
			
		}
		
		// Parsed before the sync tag is read. A null or empty alert list skips the loop, but
		// unlike the triggered path the swap below is still posted, so a full reload leaves an
		// empty deleted list.
		DeletedAlertsMessage deletedAlertsMessage = new DeletedAlertsMessage(message.getRequestId(), message.getData());
		int val = lastDeleteSyncTag;
		lastDeleteSyncTag = message.getData().getIntOr(95, 0);
		// Example: the last deleted tag was 12 and this response carries 12 + Alert.syncTagStep,
		// so be becomes true. A pending deletedRefreshRequested flag does the same and is cleared.
		if (lastDeleteSyncTag - val == Alert.syncTagStep || AlertManagerActivity.deletedRefreshRequested) {
			AlertManagerActivity.deletedRefreshRequested = false;
			be = true;
		}
		final List<DeletedAlertInfo> deletedAlerts = deletedAlertsMessage.getAlerts();
		// A copy of the deleted list, edited here and installed on the main thread by the final
		// runnable.
		final ArrayList<AlertConfig2> tempDeletedAlerts = new ArrayList<AlertConfig2>(host.getSession().getDeletedAlerts());
		
		if (deletedAlerts != null && !deletedAlerts.isEmpty()) {
			
			for (DeletedAlertInfo deletedAlert : deletedAlerts) {
				
				AlertConfig2 a = AlertHelper.toDeletedAlertObject(deletedAlert);
				
				if (a == null) {
					continue;
				}
				
				boolean b = true;
				
				// This scans tempDeletedAlerts, which grows inside the loop, so an id repeated
				// within one response is added once. Absolute ids are compared.
				for (AlertConfig2 al : tempDeletedAlerts) {
					
					if (Math.abs(al.getAlertId()) == Math.abs(a.getAlertId())) {
						b = false;
						break;
					}
					
				}
				
				// The snapshot allows the live alert list to be changed on this thread while it is
				// scanned. The first absolute-id match is unregistered and removed from the
				// session list right away, not on the main thread.
				Object[] snapshot = host.getSession().getAlerts().toArray();
				for (int i = snapshot.length - 1; i >= 0; i--) {
					
					AlertConfig2 al = (AlertConfig2) snapshot[i];
					
					if (Math.abs(al.getAlertId()) == Math.abs(a.getAlertId())) {
						host.getSession().unregisterAlert(al);
						host.getSession().getAlerts().remove(al);
						break;
					}
					
				}
				
				// Already-deleted alerts are still taken out of the alert list above before being
				// skipped here.
				if (!b) {
					continue;
				}
				
				tempDeletedAlerts.add(a);
				
				// With be true the alert joins the deleted list without a toast; the toast needs
				// the DELETED tab on screen.
				if (be) {
					continue;
				}
				
				if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && ((AlertManagerActivity) QuoteNavigator.getCurrentActivity()).pager.getCurrentItem() == Alert.AlertType.DELETED.ordinal()) {
					
					final String t = describeAlert(a);
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							
							QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_DELETED_TEXT, new Object[] {
									t
							}));
							QuoteNavigator.getToast().show();
						}
					});
					
				}
				
			}
			
		}
		
		// The active page is cleared and filtered before reloadPages, and the deleted page's
		// adapter is cleared after it. A tag of 0 also drops the deleted page's load-more row.
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				Vector<AlertConfig2> deletedAlerts = host.getSession().getDeletedAlerts();
				deletedAlerts.clear();
				deletedAlerts.addAll(tempDeletedAlerts);
				
				if (QuoteNavigator.alertManagerActivity != null && QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity)) {
					
					AlertListPage f = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
					f.getAdapter().clearItems();
					
					if (QuoteNavigator.tradeContext != null) {
						f.getAdapter().setFilter(QuoteNavigator.tradeContext);
					}
					
					QuoteNavigator.alertManagerActivity.reloadPages();
					
					f = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.DELETED);
					f.getAdapter().clearItems();
					
					if (lastDeleteSyncTag == 0) {
						f.removeLoadMore();
					}
					
				}
				
			}
			
		});
		
	}
	
	/**
	 * Returns false only when no error code is present. Every error code is logged to standard
	 * error with the current stack, and then one of three paths is taken.
	 */
	public boolean handleError(MapObjectResponse message) {
		
		MapObject data = message.getData();
		
		byte errCode = data.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
		if (errCode != -1) {
			
			System.err.println(AlertHelper.errorMessage(errCode) + "\n" + Arrays.toString(Thread.currentThread().getStackTrace()));
			
			// Code 4 posts the purchase dialog, then removes every alert whose id is negative from
			// the list and unregisters it.
			if (errCode == 4) {
				
				AbstractBaseApplication.mainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
						showPurchaseDialog();
						
						// The negative-id alerts are gathered first and removed afterwards, so
						// removal does not shift the indices being scanned.
						List<AlertConfig2> dl = new ArrayList<AlertConfig2>();
						Vector<AlertConfig2> alerts = host.getSession().getAlerts();
						
						for (int i = 0; i < alerts.size(); i++) {
							if (alerts.get(i).getAlertId() < 0) {
								dl.add(alerts.get(i));
							}
						}
						
						for (int i = 0; i < dl.size(); i++) {
							host.getSession().getAlerts().remove(dl.get(i));
							host.getSession().unregisterAlert(dl.get(i));
						}
						
						if (QuoteNavigator.getQuoteListFragment() != null)
							((QuoteListAdapter) QuoteNavigator.getQuoteListFragment().getListView().getAdapter()).notifyDataSetChanged();
						
						refreshViews();
						
					}
					
				});
				
				return true;
				
			} else if (errCode == 83) {
				// Code 83 runs the null branch of handleAlertSelection, which clears the template
				// selection on both screens and saves a null default template.
				handleAlertSelection(null);
				return true;
				
			} else {
				
				// Any other code asks for the account status once; its reply arrives as type 0 and
				// is caught by handleTimeout.
				if(pendingAlertId == -1)
				    pendingAlertId = Alert.requestAccountStatus(host.getSession().getUserId(), AbstractBaseApplication.getDefaultAccountId());
				return true;
				
			}
			
		}
		
		return false;
		
	}
    
	/**
	 * Handles the reply to the account-status request: it sets the layout variant and size for the
	 * user, registers the device and asks for the alert list. It returns false for any other
	 * request id or when no user is signed in, and onResponse then treats the message as an alert
	 * update.
	 */
	public boolean handleTimeout(MapObjectResponse message) {
		
		final String userId = host.getSession().getUserId();
		
		if (pendingAlertId == message.getRequestId() && userId != null) {
			
			AbstractBaseApplication.setLayoutVariant(Alert.getLayoutVariant(userId));
			AbstractBaseApplication.setLayoutSize(Alert.getLayoutSize(userId));
			
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays()); 
			
			DeviceManager.getInstance().registerDevice(userId, AbstractBaseApplication.getDefaultAccountId());
			
			Alert.requestAlerts(userId, false);
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/**
	 * Acts on alert change notifications: type 1 fetches a new alert, type 5 handles a trigger,
	 * type 2 handles deletions and type 3 fetches an updated alert. Each fetch either goes through
	 * the pending-action list or sends a list request whose reply the triggered or deleted
	 * handlers merge.
	 */
	public void handleNotification(MapObjectResponse message) {
		
		final MapObject data = message.getData();
		final String userId = host.getSession().getUserId();
		
		if (!data.getString(Fields.USER_ID.ordinal()).equalsIgnoreCase(userId)) {
			return;
		}
		
		int notificationType = data.getIntOr(Fields.NOTIFICATION_TYPE.ordinal(), -1);
		
		// Type 1 is skipped when the alert id is already known locally or when the cookie equals
		// AlertConfig.RANDOM_SEED. Otherwise a pending action 1 is queued; its alertId is left
		// unset, since handlePendingResponse matches type 1 only by request id.
		if (notificationType == 1) {
			
			for(AlertConfig2 a : (Vector<AlertConfig2>) host.getSession().getAlerts()) {
				
				if (a.getAlertId() == data.getIntOr(Fields.ALERT_ID.ordinal(), -1)) {
					return;
				}
				
			}
			
			if (data.getString(Fields.COOKIE.ordinal()).equals(AlertConfig.RANDOM_SEED)) {
				return;
			}
			
			PendingAlertRequest pendingRequest = new PendingAlertRequest();
			pendingRequest.requestId = Alert.requestAlert(data.getString(Fields.USER_ID.ordinal()), data.getIntOr(Fields.ALERT_ID.ordinal(), -1));
			pendingRequest.actionType = 1;
			host.getSession().getPendingActions().add(pendingRequest);
			
		}
		
		// Type 5 asks for triggered alerts newer than the latest update time among active alerts,
		// so only new ones come back, and records the request in triggeredIds.
		if (notificationType == 5) {
			
			final int alertId = data.getIntOr(Fields.ALERT_ID.ordinal(), -1);
			AlertConfig2 ff = null;
			
			// If active alerts exist but none has an update time, ff stays null. The second loop's
			// null test then skips every entry, and the else branch below runs.
			if (!host.getSession().getActiveAlerts().isEmpty()) {
				
				for (AlertConfig2 a : host.getSession().getActiveAlerts()) {
					
					if (a.getUpdateTime() != null) {
						ff = a;
						break;
					}
					
				}
				
				// Finds the largest update time. Example: times 1000 and 5000 give ff the alert at
				// 5000.
				for (AlertConfig2 a : host.getSession().getActiveAlerts()) {
					
					if (a.getUpdateTime() != null && a.getUpdateTime().getTimeInMillis() > ff.getUpdateTime().getTimeInMillis()) {
						ff = a;
					}
					
				}
				
				// The end bound is now plus 3600 * 1000 = 3,600,000 ms, one hour ahead.
				if (ff != null) {
					host.getSession().getTriggeredIds().add(Alert.requestTriggeredAlerts(userId, ff.getUpdateTime().getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000));
				} else {
					// With no usable time, the request starts history-period days back and is not
					// recorded, so handleTriggeredAlerts treats its reply as a full reload. Adding
					// a negative amount to DAY_OF_WEEK moves the date back that many days: a
					// period of 7 starts a week ago.
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
					Alert.requestTriggeredAlerts(userId, cal.getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000);
				}
				
			} else {
				
				// Same full-reload request, used when there are no active alerts.
				Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
				
				Alert.requestTriggeredAlerts(userId, cal.getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000);
				
			}
			
			// The list is scanned from the end, and only the first alert with the id is handled
			// before the return.
			for (int i = host.getSession().getAlerts().size() - 1; i >= 0; i--) {
				
				final AlertConfig2 a = (AlertConfig2) host.getSession().getAlerts().get(i);
				
				if (a.getAlertId() == alertId) {
					
					// The text is built on this thread for the alert-manager toast. The second
					// runnable builds it again for the full-quote toast.
					String t = describeAlert(a);
					
					// The tab is checked at receipt time, while the activity and trade-context
					// filter are checked when the toast runs.
					if (QuoteNavigator.alertManagerActivity != null && QuoteNavigator.alertManagerActivity.pager != null && QuoteNavigator.alertManagerActivity.pager.getCurrentItem() == Alert.AlertType.ACTIVE.ordinal()) {
						
						final AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
						
						AbstractBaseApplication.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && Alert.matchesFilter(QuoteNavigator.tradeContext, a)) {
									QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_TRIGGERED_TEXT, new Object[] {
											t
									}));
									QuoteNavigator.getToast().show();
								}
							}
						});
						
					}
					
					// The triggered alert is unregistered and dropped from the alert list on the
					// main thread. A full quote showing the same symbol gets a toast too.
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							
							host.getSession().unregisterAlert(a);
							host.getSession().getAlerts().remove(a);
							
							refreshViews();
							
							if (QuoteNavigator.getFullQuoteActivity() != null) {
								
								if (QuoteNavigator.getFullQuoteActivity().getQuoteState().getSymbol().equals(Alert.getSymbol(a))) {
									
									String t = describeAlert(a);
									
									QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_TRIGGERED_TEXT, new Object[] {
											t
									}));
									
									QuoteNavigator.getToast().show();
									
								}
								
							}
							
							if (QuoteNavigator.getQuoteListFragment() != null)
								((QuoteListAdapter) QuoteNavigator.getQuoteListFragment().getListView().getAdapter()).notifyDataSetChanged();
							
							if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
								
								AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
								fragment.getAdapter().clearItems();
								
								if (QuoteNavigator.tradeContext != null) {
									fragment.getAdapter().setFilter(QuoteNavigator.tradeContext);
								}
								
							}
							
						}
						
					});
					
					return;
					
				}
				
			}
			
		}
		
		// Type 2 carries an id array. Arrays.binarySearch assumes it is sorted in ascending order.
		if (notificationType == 2) {
			
			Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
			
            int[] alertIdsDelete = data.getIntArrayOr(Fields.ALERT_ID.ordinal(), null);
			
			int pos = 0;
			
			// Counts deleted alerts whose id is in the array. Example: ids [3,8] with both already
			// in the deleted list give 2, equal to the length, so the method returns without a
			// request.
			for (AlertConfig2 a : host.getSession().getDeletedAlerts()) {
				
				if (Arrays.binarySearch(alertIdsDelete, a.getAlertId()) >= 0) {
					pos++;
				}
				
			}
			
			if (pos == alertIdsDelete.length) {
				return;
			}
			
			// Unlike type 5, this scan does not stop at the first match, so every local alert
			// named in the array is removed.
			for (int i = host.getSession().getAlerts().size() - 1; i >= 0; i--) {
				
				final AlertConfig2 a = (AlertConfig2) host.getSession().getAlerts().get(i);
				
				if (Arrays.binarySearch(alertIdsDelete, a.getAlertId()) >= 0) {
					
					// This toast only needs an alert manager with a pager, not a particular tab;
					// its runnable checks the activity and the filter.
					if (QuoteNavigator.alertManagerActivity != null && QuoteNavigator.alertManagerActivity.pager != null) {
						
						final AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
						
						AbstractBaseApplication.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && Alert.matchesFilter(QuoteNavigator.tradeContext, a)) {
									QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_DELETED_TEXT, new Object[] {
											describeAlert(a)
									}));
									QuoteNavigator.getToast().show();
								}
							}
						});
						
					}
					
					// Each match gets its own runnable, so removals and refreshes run once per
					// deleted alert.
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							
							host.getSession().unregisterAlert(a);
							host.getSession().getAlerts().remove(a);
							
							refreshViews();
							
							if (QuoteNavigator.getFullQuoteActivity() != null) {
								
								if (QuoteNavigator.getFullQuoteActivity().getQuoteState().getSymbol().equals(Alert.getSymbol(a))) {
									
									QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_DELETED_TEXT, new Object[] {
											describeAlert(a)
									}));
									
									QuoteNavigator.getToast().show();
									
								}
								
							}
							
							if (QuoteNavigator.getQuoteListFragment() != null)
								((QuoteListAdapter) QuoteNavigator.getQuoteListFragment().getListView().getAdapter()).notifyDataSetChanged();
							
							if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
								
								AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
								fragment.getAdapter().clearItems();
								
								if (QuoteNavigator.tradeContext != null) {
									fragment.getAdapter().setFilter(QuoteNavigator.tradeContext);
								}
								
							}
							
						}
						
					});
					
				}
				
			}
			
			// A trade context with both a start and an end bounds the deleted-alert request to its range.
			// Otherwise the request starts at the newest deleted timestamp, and its id goes into
			// deletedIds so handleDeletedAlerts merges the result. With no deleted alerts at all,
			// it starts getStartOffset() days back and is not recorded, so it becomes a full
			// reload.
			if (QuoteNavigator.tradeContext != null && (QuoteNavigator.tradeContext.end != null && QuoteNavigator.tradeContext.start != null)) {
				
				Alert.requestDeletedAlerts(userId, QuoteNavigator.tradeContext.start.getTime(), QuoteNavigator.tradeContext.end.getTime());
				
			} else if (!host.getSession().getDeletedAlerts().isEmpty()) {
				
				// Deleted alerts are cast to CalendarItem to read their timestamps. The first one
				// with a calendar seeds the search, so largest stays null only when none has one.
				CalendarItem largest = null;

				for (AlertConfig2 a : host.getSession().getDeletedAlerts()) {
					CalendarItem item = ((CalendarItem) a);
					if (item.getCalendar() != null) {
						largest = item;
						break;
					}
				}
				
				// Entries without a calendar are skipped, so comparing against largest never reads
				// a null calendar.
				for (AlertConfig2 a : host.getSession().getDeletedAlerts()) {
					
					CalendarItem item = ((CalendarItem)a);
					
					if (item.getCalendar() == null) {
						continue;
					}
					
					if (item.getCalendar().getTimeInMillis() > largest.getCalendar().getTimeInMillis()) {
						largest = item;
					}
					
				}
				
				// The start is the newest known deletion time and the end is an hour past now.
				if (largest != null) {
					int cookie = Alert.requestDeletedAlerts(userId, largest.getCalendar().getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000);
					host.getSession().getDeletedIds().add(cookie);
				} else {
					// With no timestamps, a history-period request is sent and not recorded, so
					// its reply is a full reload.
					Calendar c = Calendar.getInstance();
					c.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
					Alert.requestDeletedAlerts(userId, c.getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000);
				}
				
			} else {
				
				Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_WEEK, -host.getSettingsRegistry().getAlertSettings().getHistoryPeriod().getDays());
				
				Alert.requestDeletedAlerts(userId, c.getTimeInMillis(), System.currentTimeMillis() + 3600 * 1000);
				
			}
			
		}
		
		// Type 3 uses the same cookie skip as type 1. Unlike type 1, it keeps the alert id in a
		// pending action 3, which handlePendingResponse uses to find the local alert to replace.
		if (notificationType == 3) {
			
			if (data.getString(Fields.COOKIE.ordinal()).equals(AlertConfig.RANDOM_SEED)) {
				return;
			}
			
			PendingAlertRequest pendingRequest = new PendingAlertRequest();
			pendingRequest.actionType = 3;
			pendingRequest.alertId = data.getIntOr(Fields.ALERT_ID.ordinal(), -1);
			pendingRequest.requestId = Alert.requestAlert(userId, pendingRequest.alertId);
			host.getSession().getPendingActions().add(pendingRequest);
			
		}
		
	}
    
	/**
	 * Type 66. The AlertEvent is decoded here. The request id, callback and config then go to each
	 * of the three screens that was open at receipt time.
	 */
	public void handleTemplateAlertUpdate(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
		final AlertActivity alertActivity = QuoteNavigator.alertActivity;
		final EditAlertTemplateActivity alertTemplateActivity = QuoteNavigator.getAlertTemplateActivity();
    	
    	MapObject valueObject = message.getData();
    	final AlertEvent alertEvent = new AlertEvent(message.getRequestId(), valueObject);
    	
    	AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				
				if (alertManager != null) {
					((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).addSeries(message.getRequestId(), alertEvent.getCallback(), alertEvent.getConfig());
				}
				
				if (alertActivity != null)
					alertActivity.applyConditionFirst(message.getRequestId(), alertEvent.getCallback(), alertEvent.getConfig());
				
				if (alertTemplateActivity != null) {
					alertTemplateActivity.applyCondition(message.getRequestId(), alertEvent.getCallback(), alertEvent.getConfig());
				}
				
			}
    		
    	});
    	
	}
	
	/**
	 * Types 75 and error 83. With a message, the AlertEvent is decoded on the main thread, unlike
	 * the other template handlers, and its config and callback become the saved default template.
	 */
	public void handleAlertSelection(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
		final AlertActivity alertActivity = QuoteNavigator.alertActivity;
		
		AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				
				if (message != null) {
					AlertEvent alertEvent = new AlertEvent(message.getRequestId(), message.getData());
					if (alertActivity != null)
						alertActivity.applyConditionSecond(alertEvent.getConfig(), alertEvent.getCallback());
					if (alertManager != null) {
						((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setSeriesStyle(alertEvent.getConfig(), alertEvent.getCallback());
					}
					Callbackable callback = new Callbackable(alertEvent.getConfig(), alertEvent.getCallback());
					Log.d(AlertMessageHandler.class.getName(), "run: " + callback.getConfig().getTemplateDescription());
					com.veldefen.ui.alert.AlertHelper.saveDefaultTemplate(callback, QuoteNavigator.getCurrentActivity());
				} else {
					// The null branch clears the selection on both screens and saves null as the
					// default template.
					if (alertActivity != null)
						alertActivity.applyConditionSecond(null, null);
					if (alertManager != null) {
						((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setSeriesStyle(null, null);
					}
					com.veldefen.ui.alert.AlertHelper.saveDefaultTemplate(null, QuoteNavigator.getCurrentActivity());
				}
				
			}
    		
    	});
    	
	}
	
	/**
	 * Type 67 replaces the TEMPLATE page's items with the decoded names.
	 */
	public void handleTemplateNameUpdate(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
    	
    	MapObject valueObject = message.getData();
    	final TemplateItemsMessage namesMessage = new TemplateItemsMessage(message.getRequestId(), valueObject);
    	
    	AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				
				if (alertManager != null) {
					((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setItems(namesMessage.getItems());
				}
				
			}
    		
    	});
    	
	}
	
	/**
	 * Type 68 appends the decoded items to the TEMPLATE page instead of replacing them.
	 */
	public void handleTemplateField(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
    	
    	MapObject valueObject = message.getData();
    	final IndexedItemList2 indexedItemList2 = new IndexedItemList2(message.getRequestId(), valueObject);
    	
    	AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				
				if (alertManager != null) {
					((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).appendItems(indexedItemList2.getItems());
				}
				
			}
    		
    	});
    	
	}
	
	/**
	 * Type 57. It runs on the calling thread, not through mainHandler, so the analysis view
	 * receives the sources on that thread.
	 */
	public final void handlePushSources(MapObjectResponse response) {
		final PushSourceList list = new PushSourceList(response.getRequestId(), response.getData());
		List<PushSource> sources = list.getPushSources();
		host.getAnalysisView().applyPushSources(sources);
		// The preferences come from a PreferenceStore built for this session.
		SharedPreferences preferences = new PreferenceStore(AbstractBaseApplication.appContext, host.getSession()).getSharedPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		// With a null list the analysis view still receives null, but nothing is stored.
		if (sources != null) {
			editor.putString("push_sources_preference", PushSourceCodec.encode(sources.toArray(new PushSource[sources.size()])));
			editor.putInt("push_last_device_protocol", ProtocolFilter.protocolLevel);
			editor.putLong("refresh_push_sources_ts", System.currentTimeMillis());
			// apply() commits in memory now and writes to disk in the background. The timestamp is
			// wall-clock milliseconds.
			editor.apply();
		}
		
	}
	
	/**
	 * Type 69. Without an alert manager the message is not decoded at all. The TEMPLATE page is
	 * looked up on this thread, and only setRows runs on the main thread.
	 */
	public void handleTemplateStatus(MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
    	
    	if (alertManager != null) {
    		
    		final TradingPanelView templatesView = (TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE);
    		MapObject valueObject = message.getData();
        	final RowsMessage templateStatusMessage = new RowsMessage(message.getRequestId(), valueObject);
        	
        	AbstractBaseApplication.mainHandler.post(new Runnable () {
    			
    			@Override
    			public void run() {
    				templatesView.setRows(templateStatusMessage.getRows());	
    			}
    			
    		});
    		
    	}
    	
	}
	
	/**
	 * Type 70 passes the decoded slot count and values to the TEMPLATE page as headers.
	 */
	public void handleTemplateMessage (MapObjectResponse message) {
		
		final AlertManagerActivity alertManager = QuoteNavigator.getAlertManager();
    	
    	MapObject valueObject = message.getData();
    	final ValueSlots valueSlots = new ValueSlots(message.getRequestId(), valueObject);
    	
    	AbstractBaseApplication.mainHandler.post(new Runnable () {

			@Override
			public void run() {
				if (alertManager != null) {
					((TradingPanelView) alertManager.getPages().get(Alert.AlertType.TEMPLATE)).setHeaders(valueSlots.getCount(), valueSlots.getValues());
				}
			}
    		
    	});
    	
	}
	
	/**
	 * Type 11 completes a request recorded by handleNotification or handleSubscriptionSync. A
	 * reply whose request id has no pending entry is ignored.
	 */
	public void handlePendingResponse(MapObjectResponse message) {
		
		final int requestId = message.getRequestId();
		
		for (PendingAlertRequest pendingRequest : host.getSession().getPendingActions()) {
			
			if (pendingRequest.requestId == requestId) {
				
				// Action 1 decodes a new alert and posts it for adding. The entry is removed
				// whether or not decoding succeeded, and the break leaves the for-each before the
				// iterator advances over the changed list.
				if (pendingRequest.actionType == 1) {
					
					PriceAlert decoder = AlertReader.readAlert(message.getData());
					final AlertConfig2 a = AlertHelper.toAlertObject(decoder);
					
					if (a != null)
						AbstractBaseApplication.mainHandler.post(new AlertAddTaskRunnable(a));
					
					host.getSession().getPendingActions().remove(pendingRequest);
					break;
					
				} else if (pendingRequest.actionType == 3) {
					
	    			// Action 3 replaces the local alert with the pending alertId. If none exists,
	    			// the pending entry stays and the outer loop goes on.
	    			for(final AlertConfig2 a : (Vector<AlertConfig2>) host.getSession().getAlerts()) {
	    				
	    				if(pendingRequest.alertId==a.getAlertId()) {
	    					
	    					// The replacement is built from the reply but keeps the old alert's
	    					// notes, and it is written at the same index of the session Vector on
	    					// this thread.
	    					int i = host.getSession().getAlerts().indexOf(a);
	    					String notes = a.getNotes();
	    					PriceAlert decoder = AlertReader.readAlert(message.getData());
	    					final AlertConfig2 updated = AlertHelper.toAlertObjectWithSource(decoder, notes);
	    					host.getSession().getAlerts().set(i, updated);
	    					
	    					// Both alert-manager checks run at receipt time. The second runnable
	    					// repeats its check on the main thread before touching the page.
	    					if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity)) {
	    						AbstractBaseApplication.mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (Alert.matchesFilter(QuoteNavigator.tradeContext, updated)) {
											QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_UPDATED_TEXT, new Object[] {
													describeAlert(updated)
									        }));
											QuoteNavigator.getToast().show();
										}
									}
								});
	    					}
	    					
        					if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity)) {
        						AbstractBaseApplication.mainHandler.post(new Runnable() {
        							@Override
        							public void run() {
        								
									if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
										
										AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
										fragment.getAdapter().clearItems();
										
										if (QuoteNavigator.tradeContext != null) {
											fragment.getAdapter().setFilter(QuoteNavigator.tradeContext);
										}
										
									}
        								
        							}
        						});
        					}
	    					
	    					// refreshViews runs first, then a toast if an open full quote shows
	    					// the updated alert's symbol.
	    					AbstractBaseApplication.mainHandler.post(new Runnable() {
	    						
							@Override
	    						public void run() {
	    							
						            refreshViews();
						            
						            if (QuoteNavigator.getFullQuoteActivity() != null) {
						            
									if (QuoteNavigator.getFullQuoteActivity().getQuoteState().getSymbol().equals(Alert.getSymbol(updated))) {
										QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_UPDATED_TEXT, new Object[] {
												describeAlert(updated)
								        }));
										QuoteNavigator.getToast().show();
									}
									
	    						    }
	    							
	    						}
	    						
	    					});
	    					
	    					host.getSession().getPendingActions().remove(pendingRequest);
	    					// the pending list was modified, so its iteration must not go on
	    					return;
	    					
	    				}
	    				
	    			}
				    
				}
				
			}
			
		}
		
	}
	
	/**
	 * Adds a newly fetched alert. It must run on the main thread, and handlePendingResponse posts
	 * it there.
	 */
	public class AlertAddTaskRunnable implements Runnable {
		
		private final AlertConfig2 alert;
		
		public AlertAddTaskRunnable(AlertConfig2 alert) {
			this.alert = alert;
		}
		
		@Override
		public void run() {
			
			// Appended and registered first, so everything refreshed below sees the new alert.
			host.getSession().getAlerts().add(alert);
			host.getSession().registerAlert(alert);
			
			if (QuoteNavigator.getQuoteListFragment() != null)
				((QuoteListAdapter) QuoteNavigator.getQuoteListFragment().getListView().getAdapter()).notifyDataSetChanged();
			
			// refreshViews and the full-quote toast are posted again, so they run after this
			// runnable and any work already queued.
			AbstractBaseApplication.mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					
					refreshViews();
					
					if (QuoteNavigator.getFullQuoteActivity() != null && QuoteNavigator.getFullQuoteActivity().getQuoteState().getSymbol().equals(Alert.getSymbol(alert))) {
						QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_ADDED_TEXT, new Object[] {
								describeAlert(alert)
						}));
						QuoteNavigator.getToast().show();
					}
					
				}
				
			});
			
			// When the alert manager shows, the active adapter is cleared and a toast appears on
			// the ACTIVE tab if the alert passes the trade-context filter.
			if (QuoteNavigator.getCurrentActivity() != null && (QuoteNavigator.getCurrentActivity() instanceof AlertManagerActivity) && QuoteNavigator.alertManagerActivity != null) {
				
				AlertListPage fragment = (AlertListPage) QuoteNavigator.alertManagerActivity.getPages().get(Alert.AlertType.ACTIVE);
				fragment.getAdapter().clearItems();
				
				if (QuoteNavigator.alertManagerActivity.pager.getCurrentItem() == Alert.AlertType.ACTIVE.ordinal() && Alert.matchesFilter(QuoteNavigator.tradeContext, alert)) {
					QuoteNavigator.getToast().setText(AbstractBaseApplication.appResources.getString(StringRes.ALERT_ADDED_TEXT, new Object[] {
							describeAlert(alert)
					}));
					QuoteNavigator.getToast().show();
				}
				
				// The alert is added to the adapter only when a trade context exists. The sort
				// runs either way.
				if (QuoteNavigator.tradeContext != null) {
					fragment.getAdapter().addItem(QuoteNavigator.tradeContext, alert);
				}
				
				fragment.applySort(null);
				
			}
			
		}
		
	}
	
}
