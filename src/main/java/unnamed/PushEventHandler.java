/*
 * Receives decoded push-protocol nodes as a NodeVisitor and routes each one to the first component
 * that claims it. Most visit methods try the delegate first, then NewsLoader, DeviceManager or
 * CalendarEventManager2, and stop at the first handler that returns true. Map-object responses are
 * dispatched on their data type to device binding, device lists, alert merging, story content and
 * notification status. Work that touches screens is posted to the main handler and re-reads the
 * current activity when it runs, since the foreground screen can change in between. Alert merging
 * runs on the app executor while holding a shared lock.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.ContactView;
import com.veldefen.ui.news.NewsListActivity;
import com.veldefen.ui.news.NewsStoryActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;
import com.veldefen.ui.notifications.AlertsListActivity;
import com.veldefen.ui.preferences.AlertRecipientsPreferences;
import com.veldefen.ui.preferences.PushNotificationsSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.veldefen.core.alerts.map.Fields;

public class PushEventHandler implements NodeVisitor, AlertCallback.MessageListener {

    /**
     * Consulted first by most visit methods. Only visitMapObjectResponse tests it for null, so the
     * other visit methods expect it to be set.
     */
    public PushEventDelegate delegate;

    public PushEventHandler(PushEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void visitIndexedByte(int indexed, byte anByte) {
        // The order is fixed: the delegate's interceptor, then its handler, then NewsLoader, then
        // DeviceManager. Each gets the request id, and the first that returns true ends the chain.
        if (delegate.interceptIndexedByte(indexed, anByte)) {
            return;
        }
        if (delegate.handleIndexedByte(indexed, anByte)) {
            return;
        }
        if (NewsLoader.handlesRequest(indexed)) {
            return;
        }
        if (DeviceManager.getInstance().handlesRequest(indexed)) {
            return;
        }
        // Reached only when nobody claimed the id, so the pending calendar request with that id is
        // cancelled.
        CalendarEventManager2.getInstance().cancelRequest(indexed);
    }

    @Override
    public final void visitScope(Scope scope) {
        delegate.onScope(scope);
    }

    @Override
    public void visitArrayEvent(InstrumentArrayEvent arrayEvent) {
        // The delegate sees the raw event; the wrapper below is built only when the delegate
        // declines it.
        if (delegate.handleArrayEvent(arrayEvent)) {
            return;
        }

        InstrumentArrayItem convertedItem = new InstrumentArrayItem(arrayEvent);
        if (NewsLoader.handleArrayItem(convertedItem)) {
            return;
        }

        // Final fallback: the calendar manager receives the item as an empty response.
        CalendarEventManager2.getInstance().handleEmptyResponse(convertedItem);
    }

    @Override
    public void visitForwardedNode(ForwardedNode node) {
        delegate.onForwardedNode(node);
    }

    @Override
    public void visitShortNameRegistry(ShortNameRegistry node) {
        delegate.onShortNameRegistry(node);
    }

    @Override
    public void visitForwardedEvent(ForwardedEvent node) {
        delegate.onForwardedEvent(node);
    }

    @Override
    public void visitDataPoint(DataPoint node) {
        // Unlike array events, the wrapper is built before the delegate check. The delegate still
        // gets the raw node, while the loaders get the wrapper.
        DataPointImpl convertedItem = new DataPointImpl(node);
        if (delegate.handleDataPoint(node)) {
            return;
        }
        if (NewsLoader.handleDataPoint(convertedItem)) {
            return;
        }
        CalendarEventManager2.getInstance().onEventReceived(convertedItem);
    }

    @Override
    public void visitMessage(Message2 node) {
        delegate.onMessage(node);
    }

    @Override
    public void visitArrayMessage(final ArrayMessage message) {

        // The delegate learns the code on the calling thread, before any workspace update is
        // scheduled.
        delegate.onArrayMessageCode(message.getCode());

        // With a main activity present, the update and any screen refresh run together on the main
        // thread. Otherwise the workspaces are updated on the calling thread.
        if (QuoteNavigator.getMainActivity() != null) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateWorkspacesFrom(PushEventHandler.this, message);

                    // Checked again inside the runnable, because the main activity may have gone
                    // by the time it runs.
                    if (QuoteNavigator.getMainActivity() != null) {

                        if (QuoteNavigator.getMainActivity().getContent().getAdapter() != null) {
                            // Only code -1 refreshes the screen: notify the adapter, select page
                            // 0, then redraw rows and header. updateWorkspaces also rebuilds items
                            // only for this code.
                            if (-1 == message.getCode()) {
                                QuoteNavigator.getMainActivity().getContent().getAdapter().notifyDataSetChanged();
                                QuoteNavigator.getMainActivity().selectPage(0);

                                QuoteNavigator.getMainActivity().getContent().getAdapter().refreshRows();
                                QuoteNavigator.getMainActivity().getContent().getAdapter().refreshHeader();
                            }
                        }
                    }
                }
            });
            // Returning here keeps the update from running a second time on the calling thread.
            return;
        }
        updateWorkspacesFrom(this, message);
    }

    @Override
    public void visitRawSeries(RawSeries node) {
        ChartDataAdapter convertedItem = new ChartDataAdapter(node);
        // The same delegate, NewsLoader, calendar-manager chain as data points; the wrapper is
        // built before the delegate is asked.
        if (delegate.handleRawSeries(node)) {

            return;
        }
        if (NewsLoader.handleChartData(convertedItem)) {
            return;
        }
        CalendarEventManager2.getInstance().onBatchReceived(convertedItem);
    }

    @Override
    public void visitTaggedValue(TaggedValue tag) {
        tag.getType();
        // Tagged values are only logged with their label; nothing else acts on them.
        AbstractBaseApplication.debugLog("Error Occured: " + tag.getLabel());
    }

    /** An answer of the push server on the shared channel (PushRegistry's requests): handled as its node. */
    @Override
    public boolean onResponse(MapObjectResponse response) {
        // The response runs through the same path as a map-object node arriving from the visitor.
        visitMapObjectResponse(response);
        return false;
    }

    @Override
    public boolean onStatus(int status, byte errCode) {
        return false;
    }

    @Override
    public final void visitMapObjectResponse(final MapObjectResponse node) {

        // The delegate is told about every response, including ones that carry an error code.
        if (delegate != null) {
            delegate.onMapObjectResponse(node);
        }

        final MapObject data = node.getData();
        // A missing error field reads as -1. Any response that carries an error code therefore
        // skips all type handling below.
        if (data.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1) == -1) {
            final UserAccount user = AppContext.getInstance().getUserAccount();
            // Captured now so that runnables started below use the account active when the
            // response arrived.
            final String storageKey = AppContext.getInstance().getUserAccount().getStorageKey();

            // Labelled so that case 10 of the inner switch can leave this outer switch as well. In
            // the other cases, break protocolHandler acts like a plain break.
            protocolHandler:
            switch (data.getType()) {
                case 2:
                    AbstractBaseApplication.debugLog(("push device token unbinded"));
                    DeviceManager.getInstance().onDeviceUnbound(data);
                    break;

                case 1:

                    // Falls back to -1 when the response has no device id field.
                    int newDeviceId = node.getData().getIntOr(
                            Fields.PUSH_DEVICES_ID.ordinal(), -1);
                    int currentDeviceId =
                            PushPreferences.getPushDeviceId(AbstractBaseApplication.appContext, user);

                    // The new id is stored only when none is saved yet (-1), when DeviceManager no
                    // longer knows the saved id, or when PushRegistry is bound. Example: saved id
                    // 5, DeviceManager knows 5 and bound is false, so 5 is kept.
                    if (currentDeviceId == -1 || isUnbound(currentDeviceId) || PushRegistry.bound) {
                        PushPreferences
                                .savePushDeviceId(AbstractBaseApplication.appContext, newDeviceId, user);
                    }
                    final DeviceManager deviceManager = DeviceManager.getInstance();
                    // The device list is requested only once DeviceManager reports it is ready, so
                    // the request is never sent before that.
                    deviceManager.runWhenReady(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.requestDevices(storageKey, true);
                        }
                    });
                    break;

                case 77:
                    // The devices response is processed on the executor, off the visiting thread.
                    // Only the screen refresh goes back to the main thread.
                    AppContext.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.getInstance().onDevicesResponse(node);
                            final MapObject[] devices =
                                    data.getObjectArrayOr(Fields.PUSH_DEVICES_ARRAY.ordinal(), null);

                            // refreshPreferences posts again to the main handler, so the screen
                            // refresh runs one further turn of the main loop later.
                            AbstractBaseApplication.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshPreferencesFrom(PushEventHandler.this, devices);
                                }
                            });
                        }
                    });
                    break protocolHandler;

                case 17:
                    // Alert merging runs on the executor because it waits for the shared lock and
                    // deserializes and stores the whole alert list.
                    AppContext.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            applyAlertsFrom(PushEventHandler.this, data, user, storageKey);
                        }
                    });
                    break protocolHandler;

                case 42:
                    String content = data.getString(Fields.EMAIL_CONTENT.ordinal());
                    final String instrument = data.getString(Fields.INSTRUMENT.ordinal());
                    final String provenance = data.getString(Fields.PROVIDER.ordinal());
                    final String instrumentName = data.getString(Fields.INSTRUMENT_NAME.ordinal());
                    // The request id of the response serves as the story id passed to the screen.
                    final int finalStoryId = node.getRequestId();

                    // Posted only while a CelltickNewsStoryActivity or NewsStoryActivity is in
                    // front. The runnable then forwards to whichever of NewsStoryActivity or
                    // NewsListActivity is current when it runs.
                    if (QuoteNavigator.getCurrentActivity() != null
                            && (QuoteNavigator.getCurrentActivity()
                                    instanceof CelltickNewsStoryActivity
                                    || QuoteNavigator.getCurrentActivity()
                                    instanceof NewsStoryActivity)) {
                        // A final copy lets the anonymous runnable read the content, which is
                        // declared as a plain local.
                        final String finalContent = content;
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (QuoteNavigator.getCurrentActivity() != null) {
                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof NewsStoryActivity) {

                                        ((NewsStoryActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, finalContent, instrument,
                                                        provenance,
                                                        instrumentName,
                                                        finalStoryId);
                                    }

                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof NewsListActivity) {

                                        ((NewsListActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, finalContent, instrument,
                                                        provenance,
                                                        instrumentName,
                                                        finalStoryId);
                                    }
                                }

                            }
                        });
                    }

                    break protocolHandler;

                case 22:
                    // Same extraction as case 42, but held in separately named finals for this
                    // case's runnable.
                    final int storyId = node.getRequestId();
                    final String storyContent = data.getString(Fields.EMAIL_CONTENT.ordinal());
                    final String storyInstrument = data.getString(Fields.INSTRUMENT.ordinal());
                    final String storyProvenance = data.getString(Fields.PROVIDER.ordinal());
                    final String storyInstrumentName = data.getString(Fields.INSTRUMENT_NAME.ordinal());

                    if (QuoteNavigator.getCurrentActivity() != null
                            && (QuoteNavigator.getCurrentActivity()
                                    instanceof CelltickNewsStoryActivity
                                    || QuoteNavigator.getCurrentActivity()
                                    instanceof NewsStoryActivity)) {
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // The current activity is re-read for each check. The story goes
                                // to whichever of the four news screens is in front when the
                                // runnable runs.
                                if (QuoteNavigator.getCurrentActivity() != null) {
                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof CelltickNewsStoryActivity) {

                                        ((CelltickNewsStoryActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, storyContent, storyInstrument,
                                                        storyProvenance,
                                                        storyInstrumentName,
                                                        storyId);
                                    }

                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof CeltickNewsListActivity) {

                                        ((CeltickNewsListActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, storyContent, storyInstrument,
                                                        storyProvenance,
                                                        storyInstrumentName,
                                                        storyId);
                                    }

                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof NewsStoryActivity) {

                                        ((NewsStoryActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, storyContent, storyInstrument,
                                                        storyProvenance,
                                                        storyInstrumentName,
                                                        storyId);
                                    }

                                    if (QuoteNavigator.getCurrentActivity()
                                            instanceof NewsListActivity) {

                                        ((NewsListActivity) QuoteNavigator.getCurrentActivity())
                                                .forwardStoryUpdate(null, storyContent, storyInstrument,
                                                        storyProvenance,
                                                        storyInstrumentName,
                                                        storyId);
                                    }
                                }

                            }
                        });
                    }

                    break protocolHandler;

                case 25:
                    final MapObject resp = node.getData();

                    // check user
                    String userId = resp.getString(Fields.USER_ID.ordinal());
                    // The update applies only to the signed-in user; ids are compared without
                    // regard to case.
                    if (userId.equalsIgnoreCase(storageKey)) {

                        // check notification type
                        int type = resp.getIntOr(Fields.NOTIFICATION_TYPE.ordinal(), -1);
                        // Only notification type 10 is acted on; other types, and -1 for a missing
                        // field, do nothing.
                        switch (type) {
                            case 10:

                                // The user's current notification setting is sent for this storage
                                // key.
                                DeviceManager.getInstance()
                                        .updateNotificationStatus(storageKey,
                                                AppContext.getInstance().getUserAccount().getNotifications());

                                // Leaves both switches at once, through the label on the outer
                                // one.
                                break protocolHandler;
                        }
                    }
            }

        }
    }

    @Override
    public void visitNotificationEvent(NotificationEvent node) {
        // Chain order: delegate, then calendar errors, then the notification interceptor. The
        // first that returns true stops the event.
        if (delegate.handleNotificationEvent(node)) {
            return;
        }

        NotificationEventImpl impl = new NotificationEventImpl(node);
        if (CalendarEventManager2.getInstance().onErrorReceived(impl)) {
            return;
        }
        // The current activity is read here when the handler is built, not when the posted
        // runnable runs on the main thread.
        if (NotificationInterceptor.intercept(impl)) {
            return;
        }

        // handle push
        AbstractBaseApplication.mainHandler
                .post(new NotificationEventHandler(QuoteNavigator.getCurrentActivity(), impl));
    }

    @Override
    public void visitForwardedMessage(ForwardedMessage node) {
        delegate.onForwardedMessage(node);
    }

    public final boolean isUnbound(int pushDeviceId) {
        // True when DeviceManager has no device with this id, meaning the saved push id is stale.
        return DeviceManager.getInstance().findDevice(pushDeviceId) == null;
    }

    /**
     * Static forwarder used by the executor runnable in visitMapObjectResponse.
     */
    public static void applyAlertsFrom(PushEventHandler pushEventHandler, MapObject object,
                                       UserAccount user, String storageKey) {
        pushEventHandler.applyAlertsUpdate(object, user, storageKey);
    }

    /**
     * Merges the news, alert and trade arrays of a response into the shared in-memory alert list.
     * It tells the server which ids were received, cleans up and sorts the list, and saves it.
     * Afterwards it posts refreshes to whichever alert or news screen is in front.
     */
    public final void applyAlertsUpdate(MapObject data, UserAccount user, String storageKey) {
        // The shared lock covers loading, merging, clean-up and saving, so no other holder of the
        // lock sees a half-merged list.
        synchronized (AbstractBaseApplication.syncLock) {
            int deviceId = PushPreferences
                    .getPushDeviceId(AbstractBaseApplication.appContext, user);

            //load from file if not in memory
            String serializedAlerts = null;
            // A list already in memory takes precedence; stored alerts are read only when there is
            // none.
            if (AppContext.getInstance().getAlerts() == null) {
                serializedAlerts = PushPreferences.getPushLast30DaysNew(
                        AbstractBaseApplication.appContext,
                        storageKey,
                        user.getAccountId());
            }
            // New-format storage is used when found. Otherwise legacy storage is converted entry
            // by entry through LegacyAlertCheck and Alert2.fromAlert.
            if (serializedAlerts != null) {
                AppContext.getInstance().setAlerts((List) StringUtils2.deserializeFromBase64(serializedAlerts));
            } else {
                String old_storage = PushPreferences.getPushLast30Days(AbstractBaseApplication.appContext, storageKey);
                if (old_storage != null) {
                    List oldAlerts = (List) StringUtils2.deserializeFromBase64(old_storage);
                    List<Alert2> working_list = new ArrayList<>(oldAlerts.size());
                    for (Object tmpa : oldAlerts) {
                        working_list.add(Alert2.fromAlert(LegacyAlertCheck.check(tmpa)));
                    }
                    AppContext.getInstance().setAlerts(working_list);
                    // Legacy storage is cleared after conversion, so the conversion runs at most
                    // once per storage key.
                    PushPreferences.clearPushLast30Days(AbstractBaseApplication.appContext, storageKey);
                }
            }


            // make sure an alert list exists
            if (AppContext.getInstance().getAlerts() == null) {
                // Guarantees a non-null list before merging, so a first run with no stored data
                // starts empty.
                AppContext.getInstance().setAlerts(new ArrayList<>());
            }

            HashMap fields = data.getFields();

            TypedArrayHolder holder =
                    (TypedArrayHolder) fields.get(Fields.NEWS_HOLDER.ordinal());
            MapObject[] news = null;
            if (holder != null)
                news = holder.getElements();

            holder = (TypedArrayHolder) fields.get(Fields.ALERTS_HOLDER.ordinal());
            MapObject[] alerts = null;
            if (holder != null) {
                alerts = holder.getElements();
            }

            holder = (TypedArrayHolder) fields.get(Fields.TRADES_HOLDER.ordinal());
            MapObject[] trades = null;
            if (holder != null) {
                trades = holder.getElements();
            }

            final List<Alert2> allAlerts = AppContext.getInstance().getAlerts();

            if (news != null && news.length > 0) {
                int[] idArray = new int[news.length];
                int idx = 0;
                for (MapObject obj : news) {
                    Alert2 a = new Alert2(obj);
                    // A duplicate, by Alert2.equals, is not added a second time, but its id is
                    // still collected below.
                    if (!allAlerts.contains(a)) {
                        allAlerts.add(a);
                    }
                    int id = obj.getIntOr(Fields.NEWS_ID.ordinal(), -1);
                    if (id != -1) {
                        // Entries without an id leave 0 in their slot. Example: news ids 7,
                        // missing, 9 give the array [7, 0, 9].
                        idArray[idx] = id;
                    }
                    idx++;
                }
                // All collected news ids are passed to PushRegistry.deleteNews in one call.
                PushRegistry.deleteNews(idArray);
            }

            if (alerts != null && alerts.length > 0) {
                int[] idArray = new int[alerts.length];
                int idx = 0;
                for (MapObject obj : alerts) {
                    Alert2 a = new Alert2(obj);
                    if (!allAlerts.contains(a)) {
                        allAlerts.add(a);
                    }
                    int id = obj.getIntOr(Fields.ALERT_ID.ordinal(), -1);
                    if (id != -1) {
                        idArray[idx] = id;
                    }
                    idx++;
                }

                // Alert ids are deleted for this push device id.
                PushRegistry.deleteAlerts(idArray, deviceId);
            }

            if (trades != null && trades.length > 0) {
                int[] idArray = new int[trades.length];
                int idx = 0;
                for (MapObject obj : trades) {
                    Alert2 a = new Alert2(obj);
                    if (!allAlerts.contains(a)) {
                        allAlerts.add(a);
                    }
                    int id = obj.getIntOr(Fields.ALERT_ID.ordinal(), -1);
                    if (id != -1) {
                        idArray[idx] = id;
                    }
                    idx++;
                }

                // Trade entries lead to requestAlerts for their ids instead of a delete.
                PushRegistry.requestAlerts(idArray, deviceId);
            }

            // Wakes threads waiting on the lock. They resume only after this block ends and the
            // lock is released, by which time the list is saved.
            AbstractBaseApplication.syncLock.notifyAll();

            // Order of clean-up: drop expired entries, then countUnread, sort, and mark read for
            // this user. Each step's result is stored back before the next one reads it.
            AppContext.getInstance().setAlerts(Alert2.dropExpired(AppContext.getInstance().getAlerts()));
            List<Alert2> data3 = Alert2.countUnread(AppContext.getInstance().getAlerts());
            Collections.sort(data3);
            AppContext.getInstance().setAlerts(data3);
            AppContext.getInstance().setAlerts(Alert2
                    .markRead(AppContext.getInstance().getAlerts(), user));

            // store to disk
            PushPreferences.setPushLast30DaysNew(
                    AbstractBaseApplication.appContext, user.getAccountId(),
                    StringUtils2.serializeToBase64(AppContext.getInstance().getAlerts()));
        }

        // Screen refreshes are posted after the lock is released, and each runnable checks the
        // activity type again before casting.
        if (QuoteNavigator.getCurrentActivity() != null
                && QuoteNavigator.getCurrentActivity()
                instanceof AlertsListActivity) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuoteNavigator.getCurrentActivity() instanceof AlertsListActivity) {
                        ((AlertsListActivity) QuoteNavigator.getCurrentActivity()).alertsList
                                .getListAdapter()
                                .reload();
                    }

                }
            });
        }

        // The pending count is read inside the runnable, so the screen shows the value at the time
        // it runs.
        if (QuoteNavigator.getCurrentActivity()
                instanceof CeltickNewsListActivity
                || QuoteNavigator.getCurrentActivity() instanceof NewsListActivity) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuoteNavigator.getCurrentActivity()
                            instanceof CeltickNewsListActivity) {
                        ((CeltickNewsListActivity) QuoteNavigator.getCurrentActivity())
                                .setUnreadCount(AppContext.getInstance().getUserAccount().getPendingCount());
                    }
                    if (QuoteNavigator.getCurrentActivity() instanceof NewsListActivity) {
                        ((NewsListActivity) QuoteNavigator.getCurrentActivity())
                                .setUnreadCount(AppContext.getInstance().getUserAccount().getPendingCount());
                    }
                }
            });
        }

        if (QuoteNavigator.getCurrentActivity() instanceof NewsListActivity) {
            // NewsListActivity also matches the previous check, so it receives the count from both
            // posts.
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuoteNavigator.getCurrentActivity()
                            instanceof NewsListActivity) {
                        ((NewsListActivity) QuoteNavigator.getCurrentActivity())
                                .setUnreadCount(AppContext.getInstance().getUserAccount().getPendingCount());
                    }
                }
            });
        }
    }

    public final void refreshPreferences(final MapObject[] devices) {
        // Everything runs on the main thread, because only the screen that is in front is
        // refreshed.
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (QuoteNavigator.getCurrentActivity() != null) {
                    if (QuoteNavigator.getCurrentActivity() instanceof PushNotificationsSettingsActivity) {
                        ((PushNotificationsSettingsActivity) QuoteNavigator.getCurrentActivity())
                                .refreshDevices();
                    }
                }

                if (QuoteNavigator.getCurrentActivity() instanceof AlertRecipientsPreferences) {
                    AlertRecipientsPreferences alertPref = ((AlertRecipientsPreferences) QuoteNavigator.getCurrentActivity());

                    // Null views in the contact list are skipped. The remaining views refresh
                    // before the preference screen reloads contacts and rebuilds its labels.
                    for (ContactView view : (Vector<ContactView>) alertPref.contactViews) {
                        if (view == null){
                            continue;
                        }
                        view.refreshContacts();
                    }
                    alertPref.loadContacts();
                    alertPref.buildContactLabels();
                }
            }
        });
    }

    public static void refreshPreferencesFrom(PushEventHandler pushEventHandler, MapObject[] objects) {
        pushEventHandler.refreshPreferences(objects);
    }

    /**
     * Static forwarder used by visitArrayMessage, both inside its posted runnable and directly.
     */
    public static void updateWorkspacesFrom(PushEventHandler pushEventHandler, ArrayMessage message) {
        pushEventHandler.updateWorkspaces(message);
    }

    /**
     * Rebuilds workspace items from the tagged values of an array message, but only for code -1.
     * It then saves the last workspace handled when the account has an email and the app context
     * is set.
     */
    public final void updateWorkspaces(ArrayMessage message) {
        TaggedValue2[] items = message.getItems();

        String[] split;
        WorkspaceItem tmp_w_item;

        int code = message.getCode();

        Workspace workspaceToUpdate = null;
        for (Workspace workspace : (List<Workspace>) AppContext.getInstance().getWorkspaceController().getWorkspaces()) {
            final ItemWrapper wsItem = workspace.getBasic();
            if (-1 == code) {
                // Looked up before the items are cleared, so the existing item keyed by the basic
                // id survives the rebuild.
                tmp_w_item = workspace.getItems().findByKey(wsItem.getId());
                // The symbol must contain a pipe. Its second part becomes part of each new item
                // key; example: a symbol of A|B makes split[1] equal to B.
                if (!wsItem.getSymbol().contains("|")) {
                    Log.e("WKS", "No symbol for " + wsItem.getId());
                } else {
                    split = wsItem.getSymbol().split("\\|");
                    workspace.getItems().clear();
                    ItemWrapper reference = AppContext.getInstance().getWorkspaceController().getModel().getWorkspacesConfig()
                            .getItem(wsItem.getReferenceId());
                    // The workspace's own template wins; the referenced config item's template is
                    // used only when the workspace has none.
                    String template = null;
                    if (wsItem.getTemplate() != null) {
                        template = wsItem.getTemplate();
                    } else if (reference != null) {
                        template = reference.getTemplate();
                    }
                    for (TaggedValue2 tagged : items) {
                        WorkspaceItem item = new WorkspaceItem(
                                WorkspaceItem.buildKey(tagged.value, split[1]),
                                tagged.key, AppContext.getInstance().getDataProvider());
                        // Each item takes its priority from the tag type, is marked not custom,
                        // and shows 2 decimals before its properties are parsed.
                        item.setPriority(tagged.type);
                        item.setCustom(false);
                        item.setDecimals(2);

                        // build from template
                        item.parseProperties(
                                template, AppContext.getInstance().getConfig().getShortMapper());

                        workspace.getItems().add(item);
                    }
                    // Sorting happens before the old item is reinserted, so that item always ends
                    // up first.
                    workspace.getItems().sort(WorkspaceItem.SORT_ORDER);
                    if (tmp_w_item != null) {
                        workspace.getItems().insert(0, tmp_w_item);
                    }
                }
                // Set for every workspace when the code is -1, so it ends as the last one in the
                // list. For any other code it stays null.
                workspaceToUpdate = workspace;
            }
        }
        UserAccount account = AppContext.getInstance().getUserAccount();
        // Saving needs both an account email and the application context.
        if (account.getEmail() != null) {
            Context context = AbstractBaseApplication.appContext;
            if (context != null) {
                WorkspaceStore.save(workspaceToUpdate, PreferenceStore
                        .getPreferences(context, account));
            }
        }
    }

}
