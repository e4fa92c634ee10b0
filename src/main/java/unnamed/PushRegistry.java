/*
 * Builds MapObject requests for the push server, keyed by Fields ordinals, and queues them for
 * sending. Most methods fill one request and pass it to send, which wraps it in an AlertCallback
 * bound to the shared receiver. dispatch and sendRequest then pick NoOpSetup when
 * AppUtils.hasServerHostMismatch() is true and CalendarProvider otherwise. Most requests carry
 * ProtocolFilter.protocolLevel under DEVICE_PROTOCOL. refreshAlerts also reloads the alert cache
 * held by AppContext under AbstractBaseApplication.syncLock, wakes threads waiting on that lock,
 * and posts a screen refresh to the main thread.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.news.NewsListActivity;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;
import com.veldefen.ui.notifications.AlertsListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.veldefen.core.alerts.map.Fields;

/**
 * Builds push device, alert and news requests and hands them to the request senders.
 */
public abstract class PushRegistry {

    /**
     * Set true by bind just before its request is queued and false by unbind. It records the last
     * call made, not any answer from the server.
     */
    public static boolean bound;

    /** Handles what the push server answers to these requests (device ids, the pushes kept for the device). */
    public static final PushEventHandler receiver = new PushEventHandler(null);

    /**
     * Returns silently, sending nothing and leaving bound unchanged, when there is no user
     * account, no user group name, a blank storage key or no push info from the app components.
     */
    public static void bind( String storeToken, int type ) {
        UserAccount userAccount = AppContext.getInstance().getUserAccount();
        if (userAccount == null || userAccount.getUserGroupName() == null) {
            return;
        }

        // Fallback name built from the Build brand and device, used only when DeviceManager has no
        // current device.
        String defDeviceName = Build.BRAND + " " + Build.DEVICE;

        MapObject request = new MapObject(1);
        request.putString(Fields.USER_GROUP.ordinal(), userAccount.getUserGroupName());

        final String storageKey = userAccount.getStorageKey();
        if (StringUtils2.isBlank(storageKey)) {
            return;
        }
        request.putString(Fields.USER_ID.ordinal(), storageKey);

        PushRegistrationConfig pushInfo = AppContext.getInstance().getComponents().getPushInfo();
        if (pushInfo == null) {
            return;
        }

        Device cDevice = DeviceManager.getInstance().getCurrentDevice();

        String deviceName;
        if (cDevice != null) {
            deviceName = cDevice.getDeviceName();
        } else {
            deviceName = defDeviceName;
        }

        request.putString(Fields.PUSH_DEVICES_TYPE.ordinal(), pushInfo.platform);
        request.putString(Fields.PUSH_DEVICES_TOKEN.ordinal(), storeToken);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), type );
        request.putString(Fields.PUSH_DEVICES_NAME.ordinal(), deviceName);
        request.putInt(Fields.TOKEN_VERSION.ordinal(), 3);

        // The country is added only when the account has one; otherwise the request has no
        // PUSH_COUNTRY key.
        if ( userAccount.getIsoCountryCode() != null) {
            request.putString(Fields.PUSH_COUNTRY.ordinal(), userAccount.getIsoCountryCode());
        }

        request.putString(Fields.PUSH_APP_NAME.ordinal(), pushInfo.appName);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        Log.d( PushRegistry.class.getName(), "bind: " + request);
        bound = true;
        send(request);
    }

    /**
     * Unlike bind, this needs no user account or push info, and it always clears bound before
     * queuing.
     */
    public static void unbind(int deviceType) {
        MapObject unbind = new MapObject(1);

        unbind.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        unbind.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        bound = false;
        send(unbind);
    }

    public static void sendStatus(int deviceType, DevicePushSourceStatus value) {
        // A deviceType of -1 sends nothing. Otherwise the request body is built by
        // PushSourceStatusRequest.
        if (deviceType == -1) { return; }

        send(new PushSourceStatusRequest(deviceType, value, null).build());
    }

    /**
     * Unlike unbind, this leaves bound as it is.
     */
    public static void deleteDevices(int[] deviceTypes) {
        MapObject unbind = new MapObject(41);
        unbind.putIntArray(Fields.DELETE_DEVICES.ordinal(), deviceTypes);
        unbind.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        send(unbind);
    }

    public static void deleteAlert(int deviceType, int alertId) {
        MapObject request = new MapObject(22);

        request.putInt(Fields.ALERT_ID.ordinal(), alertId);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        send(request);
    }

    /**
     * Goes through sendRequest with the caller's handler, so replies reach that handler rather
     * than the shared receiver.
     */
    public static void fetchSettings(Locale locale, final AlertCallback.MessageListener handler) {
        ProtocolFilter req = new ProtocolFilter(locale, handler);
        sendRequest(req,handler);
    }

    /**
     * Carries the same three fields as deleteAlert; only the MapObject constructor argument
     * differs.
     */
    public static void requestAlertRefresh(int deviceType, int alertId) {
        MapObject request = new MapObject(42);

        request.putInt(Fields.ALERT_ID.ordinal(), alertId);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        send(request);
    }

    /**
     * Reloads the cached alerts for the expected user storage key, refreshes the open
     * alert and news screens and asks the server to refresh the device.
     */
    public static void refreshAlerts(int deviceType, String expected) {
        // A deviceType of -1 returns before touching the cache, the screens or the server.
        if (deviceType == -1) { return; }

        // All reads and replacements of the cached alerts happen under syncLock. The paths that
        // set the cache call notifyAll inside the lock, so threads waiting on it can recheck the
        // cache.
        synchronized (AbstractBaseApplication.syncLock) {
            String storageKey = AppContext.getInstance().getUserAccount().getStorageKey();
            String accountKey = AppContext.getInstance().getUserAccount().getAccountId();

            // A null storage key or expected key leaves the cache untouched and wakes no waiters.
            if (null == storageKey || null == expected) {
                return;
            }
            // The signed-in user is not the one this refresh was for, so the cache is set to null,
            // waiters are woken, and no screen refresh or server request follows.
            if (!expected.equals(storageKey)) {
                AppContext.getInstance().setCachedAlerts(null);
                AbstractBaseApplication.syncLock.notifyAll();
                return;
            }

            String entityJson = null;
            // The newer stored format, keyed by both the storage key and the account id, is read
            // only while no alerts are cached.
            if (null == AppContext.getInstance().getCachedAlerts()) {
                entityJson = PushPreferences.getPushLast30DaysNew(
                    AbstractBaseApplication.appContext, 
                    expected, 
                    accountKey);
            }

            if (null != entityJson) {
                AppContext.getInstance().setCachedAlerts((List) StringUtils2.deserializeFromBase64(entityJson));
            } else {
                // Reached when the newer format gave nothing, including when the cache was already
                // set. A stored legacy list then replaces the cache.
                String value = PushPreferences.getPushLast30Days(
                    AbstractBaseApplication.appContext, 
                    expected);
                if (null != value) {
                    List listAlert = (List) StringUtils2.deserializeFromBase64(value);
                    List<Alert2> converted = new ArrayList<Alert2>(listAlert.size());
                    for (Object o : listAlert) {
                        // Each legacy element passes through LegacyAlertCheck.check and is
                        // converted with Alert2.fromAlert, into a list presized to the legacy
                        // count.
                        converted.add(Alert2.fromAlert(LegacyAlertCheck.check(o)));
                    }
                    AppContext.getInstance().setCachedAlerts(converted);
                    // The legacy key is cleared after conversion, so the conversion runs once and
                    // later refreshes find nothing there.
                    PushPreferences.clearPushLast30Days(AbstractBaseApplication.appContext, expected);
                }
            }

            if (!expected.equals(storageKey)) {
                AppContext.getInstance().setCachedAlerts(null);
                AbstractBaseApplication.syncLock.notifyAll();
                return;
            }

            // When nothing was stored, the cache becomes an empty list, so woken waiters see a
            // non-null value.
            if (null == AppContext.getInstance().getCachedAlerts()) {
                AppContext.getInstance().setCachedAlerts(new ArrayList<Alert2>());
            }

            AbstractBaseApplication.syncLock.notifyAll();
            // Expired alerts are dropped after notifyAll but still inside the lock, so woken
            // threads resume only once the pruned list is in place.
            List<Alert2> alerts = Alert2.dropExpired(AppContext.getInstance().getCachedAlerts());
            AppContext.getInstance().setCachedAlerts(alerts);
        }

        // Runs on the main thread after the lock is released, since Android views may only be
        // updated there. It acts on whichever activity is current when the runnable runs.
        AbstractBaseApplication.mainHandler.post( new Runnable() {
            @Override
            public void run() {
                // The alerts list is refreshed only when the current activity is an
                // AlertsListActivity whose alertsList is set. Either news screen gets the
                // account's pending count.
                if (null != QuoteNavigator.getCurrentActivity() && (QuoteNavigator.getCurrentActivity() instanceof AlertsListActivity) && ((AlertsListActivity) QuoteNavigator
                    .getCurrentActivity()).alertsList != null) {
                    ((AlertsListActivity) QuoteNavigator.getCurrentActivity()).alertsList.getListAdapter().refresh();
                }
                if (QuoteNavigator.getCurrentActivity() instanceof CeltickNewsListActivity) {
                    ((CeltickNewsListActivity) QuoteNavigator.getCurrentActivity()).setUnreadCount(AppContext.getInstance().getUserAccount().getPendingCount());
                }
                if (QuoteNavigator.getCurrentActivity() instanceof NewsListActivity) {
                    ((NewsListActivity) QuoteNavigator.getCurrentActivity()).setUnreadCount(AppContext.getInstance().getUserAccount().getPendingCount());
                }
            }
        } );

        // Asks the server to refresh the device with news, alerts and trade items included. This
        // request is queued even when the cache load found nothing.
        MapObject request = new MapObject(17);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        request.putBoolean(Fields.NEWS_INCLUDED.ordinal(), true);
        request.putBoolean(Fields.ALERTS_INCLUDED.ordinal(), true);
        request.putBoolean(Fields.TRADE_INCLUDED.ordinal(), true);
        send(request);
    }

    public static void deleteAlerts(int[] alertIds, int deviceType) {
        // A null or empty id array sends nothing; deleteNews and requestAlerts apply the same
        // rule.
        if (alertIds == null || alertIds.length == 0) { return; }

        MapObject request = new MapObject(21);
        request.putIntArray(Fields.ALERT_ID.ordinal(), alertIds);
        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        send(request);
    }

    public static void deleteNews(int[] newsIds) {
        if (newsIds == null || newsIds.length == 0) { return; }

        MapObject request = new MapObject(19);
        request.putIntArray(Fields.NEWS_ID.ordinal(), newsIds);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        send(request);
    }

    public static void requestAlerts(int[] deviceTypes, int deviceType) {
        if (deviceTypes == null || deviceTypes.length == 0) { return; }

        MapObject command = new MapObject(43);
        // The given array goes under ALERT_ID, and deviceType goes under PUSH_DEVICES_ID.
        command.putIntArray(Fields.ALERT_ID.ordinal(), deviceTypes);
        command.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        command.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        send(command);
    }

    public static void deleteDeviceNames(String[] deviceNames) {
        // A null array sends nothing; any other array leads to a queued request.
        if (deviceNames == null) { return; }

        final String[] names = (String[]) ArrayUtils2.removeAll(deviceNames, null);
        MapObject params = new MapObject(40);
        params.putStringArray(Fields.PUSH_DEVICE_NAME.ordinal(), names);
        params.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        send(params);
    }

    /**
     * Requests sent this way all share receiver as their listener, so their replies are handled in
     * one place.
     */
    public static void send( MapObject params ) {
        dispatch(new AlertCallback(params, receiver));
    }

    /**
     * Follows the same routing rule as dispatch, for requests that carry their own listener.
     */
    public static void sendRequest( BaseRequest req, AlertCallback.MessageListener handler ) {
        if (AppUtils.hasServerHostMismatch()) {
            NoOpSetup.getInstance().enqueue(req, handler);
        } else {
            CalendarProvider.getInstance().enqueue(req, handler);
        }
    }

    /**
     * The server host check runs again on every call, so each request is routed by the answer at
     * the moment it is queued.
     */
    public static void dispatch(AlertCallback callback) {
        if (AppUtils.hasServerHostMismatch()) {
            NoOpSetup.getInstance().enqueue(callback);
        } else {
            CalendarProvider.getInstance().enqueue(callback);
        }
    }

    public static void requestPushSources(String[] tokens, int deviceType) {
        // A deviceType of -1 or a null token array sends nothing.
        if (deviceType == -1 || null == tokens) { return; }
        String[] defined = (String[]) ArrayUtils2.removeAll(tokens, null);

        MapObject command = new MapObject(39);
        command.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);
        command.putStringArray(Fields.PUSH_SOURCES.ordinal(), defined);
        command.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        send(command);
    }

    public static void unsubscribeSource(int deviceType) {
        // The device type becomes its decimal text, so 5 becomes "5", and is sent as a one-entry
        // token array through unsubscribe.
        unsubscribe(new String[]{String.valueOf(deviceType)});
    }

    public static void updateBind(int deviceType, String storeToken, boolean deleteBind) {
        MapObject request = new MapObject(2);

        request.putInt(Fields.PUSH_DEVICES_ID.ordinal(), deviceType);

        // As in bind, nothing is sent when there is no PushInfo.
        PushRegistrationConfig pushInfo = AppContext.getInstance().getComponents().getPushInfo();
        if (pushInfo == null) {
            return;
        }
        request.putString(Fields.PUSH_DEVICES_TYPE.ordinal(), pushInfo.platform);
        request.putBoolean(Fields.DELETE_BIND.ordinal(), deleteBind);

        // The token is included only when the bind is being deleted, while DELETE_BIND itself is
        // always sent.
        if (deleteBind) {
            request.putString(Fields.PUSH_DEVICES_TOKEN.ordinal(), storeToken);
        }

        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);

        send(request);
    }

    public static void unsubscribe(String[] tokens) {
        if (tokens == null) { return; }
        String[] defined = (String[]) ArrayUtils2.removeAll(tokens, null);
        MapObject params = new MapObject(2);
        // Here PUSH_DEVICES_ID holds a string array, where the other requests put a single int.
        params.putStringArray(Fields.PUSH_DEVICES_ID.ordinal(), defined);
        params.putInt(Fields.DEVICE_PROTOCOL.ordinal(), ProtocolFilter.protocolLevel);
        send(params);
    }
}
