/*
 * Packs a user id, an int token and an array of field names into a MapObject, adds a fixed
 * protocol entry of 1, and passes the map to the BaseRequest constructor.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class UserFieldsMessage extends BaseRequest {
    public UserFieldsMessage(String userId, int deviceToken, String[] fields) {
        super(buildRequest(userId, deviceToken, fields));
    }

    private static MapObject buildRequest(String userId, int deviceToken, String[] fields) {

        MapObject requestAsMap = new MapObject(71);

        requestAsMap.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        requestAsMap.putInt(3, deviceToken);
        requestAsMap.putStringArray(4, fields);
        requestAsMap.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);

        return requestAsMap;

    }
}
