/*
 * Declares a closed range over Comparable values with ordering, membership and emptiness tests.
 */
package unnamed;

public interface ComparableRange extends kotlin.ranges.ClosedRange
{
	   boolean lessThanOrEqual(Comparable paramComparable1, Comparable paramComparable2);

	    boolean contains(Comparable paramComparable);

	    @Override
	    boolean isEmpty();
}
