package unnamed;

import java.util.List;

/**
 * What the alert condition panel holds when the alert is saved: its conditions, the expression
 * joining them (condition abbreviations and operators separated by spaces), the instruments
 * chosen and the panel's timescale.
 */
public class ConditionPanelState {
    public String conditionText;
    public List conditions;
    public List selectedQuotes;
    public long timescale;

    public void setConditionText(String conditionText) {
        this.conditionText = conditionText;
    }

    public void setConditions(List conditions) {
        this.conditions = conditions;
    }

    public void setSelectedQuotes(List selectedQuotes) {
        this.selectedQuotes = selectedQuotes;
    }

    public void setTimescale(long timescale) {
        this.timescale = timescale;
    }

    public String getOperators() {
        return conditionText;
    }

    public List getConditions() {
        return conditions;
    }

    public List getSelectedQuotes() {
        return selectedQuotes;
    }

    public long getDefaultTimescale() {
        return timescale;
    }
}
