package com.veldefen.bridge;

import com.veldefen.core.alerts.map.Fields;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import unnamed.AlertCallback;
import unnamed.AlertCondition;
import unnamed.AlertConfig2;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.CalendarItem;
import unnamed.CalendarProvider;
import unnamed.CloneableBase;
import unnamed.MapObject;
import unnamed.NoOpSetup;
import unnamed.ScheduledWork;

/**
 * The client side of the alert server. Requests are MapObjects keyed by Fields ordinals, queued on
 * the shared packet channel as PushRegistry queues its own; the answer carries the request's id
 * and message type back (11 one alert, 12 triggered, 13 deleted, 58 alert list, 0 account
 * status, 25 notifications). Each request method returns the id of the request it queued. A
 * request sent without a listener is answered to the session's AlertMessageHandler.
 */
public final class Alert {

    /** The pages of the alert manager, in pager order. */
    public enum AlertType {
        ACTIVE, TRIGGERED, DELETED, TEMPLATE
    }

    /**
     * The range of alerts the alert manager shows: the update time between start and end (either
     * may be null for no bound) and, when set, one instrument code.
     */
    public static class Filter {
        public Date start;
        public Date end;
        public String symbol;
    }

    /** The orders the alert lists sort in; each compares alerts ascending. */
    public enum AlertComparator implements Comparator<AlertConfig2> {
        CREATION_DATE, INSTRUMENT_NAME, TRIGGERED_DATE, DELETION_DATE;

        @Override
        public int compare(AlertConfig2 a, AlertConfig2 b) {
            switch (this) {
                case CREATION_DATE:
                    return Double.compare(created(a), created(b));
                case INSTRUMENT_NAME:
                    return String.valueOf(getSymbol(a)).compareTo(String.valueOf(getSymbol(b)));
                case TRIGGERED_DATE:
                    return Long.compare(millis(a.updateTime), millis(b.updateTime));
                default:
                    return Long.compare(deleted(a), deleted(b));
            }
        }

        public static double created(AlertConfig2 alert) {
            return alert.getCondition() == null ? 0 : alert.getCondition().getTimestamp();
        }

        public static long deleted(AlertConfig2 alert) {
            return alert instanceof CalendarItem ? millis(((CalendarItem) alert).getCalendar()) : 0;
        }

        public static long millis(Calendar time) {
            return time == null ? 0 : time.getTimeInMillis();
        }

        /** The orders one after the other: a tie in one goes to the next. */
        public static Comparator<AlertConfig2> getComparator(final AlertComparator... orders) {
            return new Comparator<AlertConfig2>() {
                @Override
                public int compare(AlertConfig2 a, AlertConfig2 b) {
                    for (AlertComparator order : orders) {
                        int result = order.compare(a, b);
                        if (result != 0) {
                            return result;
                        }
                    }
                    return 0;
                }
            };
        }

        public static Comparator ascending(Comparator<AlertConfig2> order) {
            return order;
        }

        public static Comparator descending(Comparator<AlertConfig2> order) {
            return Collections.reverseOrder(order);
        }
    }

    /** How far the server moves the sync tag for one change of its own. */
    public static int syncTagStep = 1;

    /** The storage key and trading account a login hands over (LoginHandler); requests name the user's id. */
    public static String userId;
    public static String accountId;

    public static void setUser(String storageKey, String defaultAccountId) {
        userId = storageKey;
        accountId = defaultAccountId;
    }

    /** The channel PushRegistry also picks: the idle one while the server host does not match. */
    public static ScheduledWork channel() {
        if (AppUtils.hasServerHostMismatch()) {
            return NoOpSetup.getInstance();
        }
        return CalendarProvider.getInstance();
    }

    public static int send(BaseRequest request, AlertCallback.MessageListener listener) {
        if (listener == null && AbstractBaseApplication.instance != null && AppContext.getComponents() != null) {
            listener = AppContext.getComponents().getEventBus();
        }
        channel().enqueue(request, listener);
        channel().flush();
        return request.getRequestId();
    }

    public static int sendRequest(BaseRequest request, AlertCallback.MessageListener listener) {
        return send(request, listener);
    }

    public static int send(MapObject fields) {
        return send(new BaseRequest(fields), null);
    }

    /** Asks again for the template list; the answer goes to listener. */
    public static int requestTemplateRefresh(BaseRequest request, AlertCallback.MessageListener listener) {
        return send(request, listener);
    }

    /** Drops the wait for the answer to a request; -1 stands for none. */
    public static void cancel(int requestId) {
        if (requestId == -1) {
            return;
        }
        CalendarProvider.getInstance().pending.remove(requestId);
        NoOpSetup.getInstance().pending.remove(requestId);
    }

    public static MapObject userRequest(int type, String user) {
        MapObject request = new MapObject(type);
        request.putStringOrNull(Fields.USER_ID.ordinal(), user);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }

    /** One alert of the user (answer type 11). */
    public static int requestAlert(String user, int alertId) {
        MapObject request = userRequest(11, user);
        request.putInt(Fields.ALERT_ID.ordinal(), alertId);
        return send(request);
    }

    /** The user's alerts (answer type 58); withDetails asks for the user details too. */
    public static int requestAlerts(String user, boolean withDetails) {
        MapObject request = userRequest(58, user);
        request.putBoolean(Fields.USER_DETAILS_INCLUDED.ordinal(), withDetails);
        return send(request);
    }

    /** Alerts triggered between from and to, in milliseconds (answer type 12). */
    public static int requestTriggeredAlerts(String user, long from, long to) {
        return send(rangeRequest(12, user, from, to));
    }

    /** Alerts deleted between from and to, in milliseconds (answer type 13). */
    public static int requestDeletedAlerts(String user, long from, long to) {
        return send(rangeRequest(13, user, from, to));
    }

    public static MapObject rangeRequest(int type, String user, long from, long to) {
        MapObject request = userRequest(type, user);
        request.putLong(Fields.STARTDATE.ordinal(), from);
        request.putLong(Fields.ENDDATE.ordinal(), to);
        return request;
    }

    /** The alert account of the user for a trading account (answer type 0). */
    public static int requestAccountStatus(String user, String tradingAccountId) {
        MapObject request = userRequest(0, user);
        request.putStringOrNull(Fields.ACCOUNT_ID.ordinal(), tradingAccountId);
        return send(request);
    }

    /**
     * Keeps the user's alert notifications coming (type 25); the id is kept until cancel.
     */
    public static int getLayoutVariant(String user) {
        MapObject request = userRequest(25, user);
        request.putBoolean(Fields.MONITOR.ordinal(), true);
        return send(request);
    }

    /** Keeps the user's trading events coming, as getLayoutVariant does the alerts. */
    public static int getLayoutSize(String user) {
        MapObject request = userRequest(25, user);
        request.putBoolean(Fields.TRADING_EVENTS_SUBSCRIBE.ordinal(), true);
        return send(request);
    }

    /**
     * Deletes the signed-in user's alerts on the server; reason is the deletion reason sent, notify
     * whether the session's alert handler gets the answer.
     */
    public static int removeAlerts(int[] alertIds, byte reason, boolean notify) {
        MapObject request = userRequest(5, AppContext.getInstance().getUserAccount().getUserId());
        request.putIntArray(Fields.ALERT_ID.ordinal(), alertIds);
        request.putInt(Fields.DELETION_REASON.ordinal(), reason);
        if (notify) {
            return send(request);
        }
        BaseRequest quiet = new BaseRequest(request);
        channel().enqueue(quiet, null);
        channel().flush();
        return quiet.getRequestId();
    }

    public static String getSymbol(AlertConfig2 alert) {
        CloneableBase spec = alert.getCondition() == null ? null : alert.getCondition().getPayload();
        if (spec instanceof AlertCondition && ((AlertCondition) spec).getInstrument() != null) {
            return ((AlertCondition) spec).getInstrument().getCode();
        }
        return null;
    }

    /** Whether the alert falls in the filter's range and instrument; no filter takes all. */
    public static boolean matchesFilter(Filter filter, AlertConfig2 alert) {
        if (filter == null) {
            return true;
        }
        if (filter.symbol != null && !filter.symbol.equals(getSymbol(alert))) {
            return false;
        }
        long time = alert.updateTime == null ? 0 : alert.updateTime.getTimeInMillis();
        if (filter.start != null && time < filter.start.getTime()) {
            return false;
        }
        return filter.end == null || time <= filter.end.getTime();
    }
}
