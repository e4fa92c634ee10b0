/*
 * Returns the IdNamedItem row for a given short index.
 */
package unnamed;

public interface RowProvider {
	public IdNamedItem getRowForIndex(short index);
}
