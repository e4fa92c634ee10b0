/*
 * Keeps the String array passed to the constructor and returns that same reference.
 */
package unnamed;

/**
 * Wraps a String array.
 *
 */
public class StringArrayHolder {


	public String[] values;

	public StringArrayHolder(final String[] jsonArray, final int totalChannelNumber) {
		super();
		values = jsonArray;
	}

	public String[] getValues() {
		return values;
	}




}
