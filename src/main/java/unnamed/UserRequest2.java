/*
 * Builds the base request map with the user id, possibly null, under USER_ID and protocol value 1
 * under DEVICE_PROTOCOL, keyed by enum ordinal.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class UserRequest2 extends BaseRequest {
    public UserRequest2(String userid) {
        super(buildUserRequest(userid));
    }

    public static MapObject buildUserRequest(String userid) {
        MapObject mapObj = new MapObject(75);
        mapObj.putStringOrNull(Fields.USER_ID.ordinal(), userid);
        mapObj.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return mapObj;
    }
}
