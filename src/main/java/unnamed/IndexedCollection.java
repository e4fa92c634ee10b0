package unnamed;

/**
 * An ordered collection that can be iterated and whose size can be queried.
 */
public interface IndexedCollection extends Iterable
{
	/**
	 * The size of the collection.
	 *
	 * @return The size of the collection.
	 */
	public int getSize();

	/**
	 * Returns a value indicating whether the collection is empty or not.
	 *
	 * @return <code>true</code> if the collection is empty, <code>false</code> otherwise.
	 */
	public boolean isEmpty();

	/**
	 * Two index accessors are declared, and nothing here requires them to return the same element.
	 */
	public Object elementAt(int index);

	public Object get(int index);

}
