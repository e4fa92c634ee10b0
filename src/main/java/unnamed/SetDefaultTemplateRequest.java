package unnamed;

import com.veldefen.core.alerts.map.Fields;

/**
 * Makes templateId the user's default alert template; -1 leaves the user without one. Sent as
 * type 72 with the template id at key 9; the default comes back as type 75.
 */
public class SetDefaultTemplateRequest extends BaseRequest {

    public SetDefaultTemplateRequest(String userId, int templateId) {
        super(buildFields(userId, templateId));
    }

    public static MapObject buildFields(String userId, int templateId) {
        MapObject fields = new MapObject(72);
        fields.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        fields.putInt(9, templateId);
        fields.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return fields;
    }
}
