package unnamed;

import java.util.List;

/**
 * The alert part of an alert template: its condition script and the script's version, with the
 * users the template is shared with (entries, may be null).
 */
public class AlertTemplateDetails {
    public final int templateId;
    public final String alertCondition;
    public final int alertConditionVersion;
    public final List<String> entries;

    public AlertTemplateDetails(int templateId, String alertCondition, int alertConditionVersion, List<String> entries) {
        this.templateId = templateId;
        this.alertCondition = alertCondition;
        this.alertConditionVersion = alertConditionVersion;
        this.entries = entries;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getAlertCondition() {
        return alertCondition;
    }

    public int getAlertConditionVersion() {
        return alertConditionVersion;
    }

    public List<String> getEntries() {
        return entries;
    }
}
