package unnamed;

import com.veldefen.core.alerts.map.Fields;

/**
 * Sets the alert allowance of a user on the alert server: the user's group and id, the user
 * information, and the two limits the alert configuration gives (under keys 3 and 4, as the
 * other user requests write their numbers). The answer carries an error code only on failure.
 */
public class AlertRequest extends BaseRequest {

    public AlertRequest(String userGroup, String userId, String userInfo, int limit, int secondaryLimit) {
        super(buildRequest(userGroup, userId, userInfo, limit, secondaryLimit));
    }

    public static MapObject buildRequest(String userGroup, String userId, String userInfo, int limit, int secondaryLimit) {
        MapObject request = new MapObject(66);
        request.putStringOrNull(Fields.USER_GROUP.ordinal(), userGroup);
        request.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        request.putStringOrNull(Fields.USER_INFO.ordinal(), userInfo);
        request.putInt(3, limit);
        request.putInt(4, secondaryLimit);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }
}
