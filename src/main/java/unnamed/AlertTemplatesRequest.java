package unnamed;

import com.veldefen.core.alerts.map.Fields;

/**
 * Asks the alert server for the user's alert templates; they come back as a template list
 * (type 67, TemplateItemsMessage). Sent as type 65, next to the shared-template (64) and
 * template-details (66) requests.
 */
public class AlertTemplatesRequest extends BaseRequest {

    public AlertTemplatesRequest(String userId) {
        super(buildRequest(userId));
    }

    public static MapObject buildRequest(String userId) {
        MapObject request = new MapObject(65);
        request.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }
}
