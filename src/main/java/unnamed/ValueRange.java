/*
 * Describes an allowed range of values by its type, bounds and default, and tests whether a given
 * value falls inside it.
 */
package unnamed;

public interface ValueRange {
    public Class getType();

    public Object getMax();

    public Object getMin();

    public Object getDefault();

    public boolean isInRange(Object value);
}
