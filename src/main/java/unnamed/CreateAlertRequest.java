package unnamed;

import com.veldefen.core.alerts.map.Fields;

/**
 * Creates an alert of the user (profile id) on the alert server; the answer (type 6) carries the
 * new alert under this request's id. The fields are those AlertReader reads back.
 */
public class CreateAlertRequest extends BaseRequest {

    public CreateAlertRequest(String profileId, PriceAlert alert) {
        super(buildAlert(6, profileId, alert));
    }

    public static MapObject buildAlert(int type, String userId, PriceAlert alert) {
        MapObject request = new MapObject(type);
        request.putStringOrNull(Fields.USER_ID.ordinal(), userId);
        request.putInt(Fields.ALERT_ID.ordinal(), alert.getAlertId());
        request.putStringOrNull(Fields.ALERT_CONDITION.ordinal(), alert.getCondition());
        request.putInt(Fields.DAYS_TO_LIVE.ordinal(), alert.getDtl());
        request.putStringOrNull(Fields.SMS_PHONE_NUMBER.ordinal(), alert.getSmsPhone());
        request.putStringOrNull(Fields.SMS_FROM_NAME.ordinal(), alert.getSmsFrom());
        request.putStringOrNull(Fields.SMS_MESSAGE.ordinal(), alert.getSmsMessage());
        request.putStringOrNull(Fields.EMAIL_ADDRESS.ordinal(), alert.getEmailAddress());
        request.putStringOrNull(Fields.EMAIL_FROM.ordinal(), alert.getEmailFrom());
        request.putStringOrNull(Fields.EMAIL_SUBJECT.ordinal(), alert.getEmailSubject());
        request.putStringOrNull(Fields.EMAIL_CONTENT.ordinal(), alert.getEmailContent());
        request.putStringOrNull(Fields.PUSH_DEVICES.ordinal(), alert.getRemark());
        request.putStringOrNull(Fields.ORDER_TYPE.ordinal(), alert.getExtraInfo());
        // the keys AlertReader reads as raw indices: priority, repeat count, time, reminder, extra
        request.putInt(24, alert.getPriority());
        request.putInt(25, alert.getRepeatCount());
        request.putLong(31, alert.timestamp);
        request.putInt(37, alert.getReminder());
        request.putStringOrNull(38, alert.getExtra());
        request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
        return request;
    }
}
