package unnamed;

/*
 * Formats values for display.
*/
public interface ValueFormatter {

	/*
	 * Return the formatted value of the given object.
	 * @param number this arg is an Object so the implementors should cast to what type of object
	 * they want to format.
	 */
	String format(Object number);
}
