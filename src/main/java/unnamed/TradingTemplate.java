package unnamed;

/**
 * A startTradingNew ad unit: its id and the template it uses.
 */
public class TradingTemplate {
    public String id;
    public String templateId;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
