/*
 * Builds the map-based request that BaseRequest receives for a user id, adding two optional
 * integer fields only when they are not -1.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class UserRequest3 extends BaseRequest {
    public UserRequest3(String userId) {
        this(userId, -1, -1);
    }

    public UserRequest3(String userId, int signedPartition, int pins) {
        super(UserRequest3.buildRequest(userId, signedPartition, pins));
    }

    public static MapObject buildRequest(String id, int partition, int pinnableId) {
        MapObject request = new MapObject(68);
        request.putStringOrNull(Fields.USER_ID.ordinal(), id);

        // -1 means omit, so new UserRequest3("u1") yields only the user id and DEVICE_PROTOCOL 1,
        // while ("u1", 5, -1) also stores 5 under key 3; -1 itself can never be sent.
        if (partition != -1) {
            request.putInt(3, partition);
        }
        if (pinnableId != -1) {
            request.putInt(4, pinnableId);
        }
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }
}
