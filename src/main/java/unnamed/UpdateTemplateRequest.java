package unnamed;

/**
 * Replaces the user's alert template templateId with the one given: the fields of a template
 * creation (AlertLoginRequest) with the template id at key 9, sent as type 73.
 */
public class UpdateTemplateRequest extends BaseRequest {

    public UpdateTemplateRequest(String userId, int templateId, Callbackable template) {
        super(buildFields(userId, templateId, template));
    }

    public static MapObject buildFields(String userId, int templateId, Callbackable template) {
        MapObject created = AlertLoginRequest.buildFields(userId, template);
        MapObject fields = new MapObject(73);
        fields.getFields().putAll(created.getFields());
        fields.putInt(9, templateId);
        return fields;
    }
}
