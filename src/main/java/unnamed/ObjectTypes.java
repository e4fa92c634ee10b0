/*
 * Gathers the type codes as int constants, each name with its own value; the codes skip many
 * numbers rather than forming a running range, and a new code must not reuse one already taken.
 * Being compile-time constants, they work as switch case labels and are copied into the code that
 * uses them, so changing a value needs that code rebuilt.
 */
package unnamed;

/**
 * Type codes of the MapObjects sent to and read from the alert and push server, named after the
 * code that builds or reads them; MapObject names them in toString.
 */
public final class ObjectTypes {
    public static final int ALERT_UPDATE = 0;
    public static final int PUSH_BIND = 1;
    public static final int PUSH_UPDATE_BIND = 2;
    public static final int PUSH_REFRESH_DEVICE = 17;
    public static final int DELETE_NEWS = 19;
    public static final int DELETE_ALERTS = 21;
    public static final int DELETE_ALERT = 22;
    public static final int NOTIFICATION = 25;
    public static final int PUSH_SOURCES = 39;
    public static final int DELETE_DEVICE_NAMES = 40;
    public static final int DELETE_DEVICES = 41;
    public static final int ALERT_REFRESH = 42;
    public static final int REQUEST_ALERTS = 43;
    public static final int PUSH_SOURCE_STATUS = 46;
    public static final int LOCALIZED_HEADER = 57;
    public static final int ALERT_LOGIN = 63;
    /**
     * The numeric suffixes do not follow code order: USER_REQUEST_4 is 64 while USER_REQUEST_3 is
     * 68.
     */
    public static final int USER_REQUEST_4 = 64;
    public static final int ALERT_TEMPLATE_DETAILS = 66;
    public static final int USER_REQUEST_3 = 68;
    public static final int USER_FIELDS = 71;
    public static final int USER_REQUEST = 74;
    public static final int USER_REQUEST_2 = 75;
    public static final int PUSH_SOURCE_STATUS_HEADER = 76;
    public static final int PUSH_SOURCE_FILTER = 78;
    public static final int PUSH_SOURCE_INSTRUMENT = 80;
    public static final int PUSH_SOURCE_MARKET = 81;
    public static final int PUSH_SOURCE_ANALYSIS_OPTION = 83;
    public static final int PUSH_SOURCE_SIGNAL_OPTION = 85;
}
