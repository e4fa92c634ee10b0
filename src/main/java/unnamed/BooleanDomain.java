/*
 * A set-of-values domain over Booleans; the constructor hands the array to the superclass first,
 * then throws IllegalArgumentException if any entry is null.
 */
package unnamed;

/**
 *  The domain Boolean. A set of values domain.
 */
public class BooleanDomain extends DomainSet {

    public BooleanDomain(Boolean[] domainData) {
        super(domainData);
        for (Boolean value : domainData) {
            if (value == null) {
                throw new IllegalArgumentException("Incorect domain set values");
            }
        }
    }

    @Override
    public Class getValueType() {
        return Boolean.class;
    }
}
