/*
 * Builds a request from a field map holding the user id, the config's template name, description
 * and path, the callback's alert condition and its version, the enabled flag and a fixed protocol
 * value of 1.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class AlertLoginRequest extends BaseRequest {
    public AlertLoginRequest(String userId, Callbackable callback) {
        super(buildFields(userId, callback));
    }

    public static MapObject buildFields(String userId, Callbackable callbackable) {
        MapObject fields = new MapObject(63);
        fields.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        AlertTemplateInformation template = callbackable.getConfig();

        // Slots 3 to 8 are keyed by bare numbers, while the user id and protocol slots come from
        // Fields ordinals.
        fields.putStringOrNull(3, template.getTemplateName());
        fields.putStringOrNull(4, template.getTemplateDescription());
        fields.putStringOrNull(5, template.getTemplatePath());

        // A null config or callback throws before the remaining slots are filled.
        AlertTemplateDetails callback = callbackable.getCallback();

        fields.putStringOrNull(6, callback.getAlertCondition());
        fields.putInt(7, callback.getAlertConditionVersion());
        fields.putBoolean(8, callbackable.isEnabled());
        fields.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return fields;
    }
}
