package unnamed;

/**
 * A condition taken off the alert: its code leaves the expression.
 */
public class RemoveConditionEvent {
    public final String abbreviation;

    public RemoveConditionEvent(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
