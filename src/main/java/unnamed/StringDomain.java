/*
 * A domain set whose values are strings, which rejects any null entry.
 */
package unnamed;

public class StringDomain extends DomainSet {
    public StringDomain(String[] values) {
        super(values);
        // Runs after super has received the array, so a null entry throws only then; an empty
        // array passes.
        for (String value : values) {
            if (value != null) {
                continue;
            }
            throw new IllegalArgumentException("Incorect domain set values");
        }
    }

    @Override
    public Class getValueType() {
        return String.class;
    }

}
