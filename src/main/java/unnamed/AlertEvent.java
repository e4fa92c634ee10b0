package unnamed;

/**
 * An alert template as the alert server answers it (template details, default template): the
 * template's information under the keys AlertLoginRequest writes them (3 name, 4 description,
 * 5 path) and its condition script with the script's version (6, 7).
 */
public class AlertEvent {
    public final int requestId;
    public final AlertTemplateInformation config;
    public final AlertTemplateDetails callback;

    public AlertEvent(int requestId, MapObject data) {
        this.requestId = requestId;
        this.config = readInfo(data.getIntOr(9, 0), data);
        this.callback = new AlertTemplateDetails(config.getTemplateId(), data.getStringOr(6, null), data.getIntOr(7, 0), null);
    }

    public static AlertTemplateInformation readInfo(int templateId, MapObject data) {
        return new AlertTemplateInformation(templateId, data.getStringOr(3, null), data.getStringOr(4, null), data.getStringOr(5, null));
    }

    public AlertTemplateInformation getConfig() {
        return config;
    }

    public AlertTemplateDetails getCallback() {
        return callback;
    }
}
