/*
 * Builds the map payload for a BaseRequest from a user id, an optional software id under key 3,
 * and a device protocol value of 1.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class UserRequest4 extends BaseRequest {

    /** Without a software id (-1 means absent, so field 3 is not written). */
    public UserRequest4(String userId) {
        this(userId, -1);
    }

    public UserRequest4(String userId, int softwareId) {
        super(buildRequest(userId, softwareId));
    }

    /**
     * The user id and device protocol keys come from Fields ordinals, so reordering that enum
     * changes the keys written; putStringOrNull lets a null user id through.
     */
    private static MapObject buildRequest(String userId, int softwareId) {
        final MapObject request = new MapObject(64);
        request.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        if (softwareId != -1) {
            request.putInt(3, softwareId);
        }
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }
}
