/*
 * Static three-way comparisons: ints yield exactly -1, 0 or 1, while doubles follow Double.compare
 * ordering.
 */
package unnamed;

public abstract class NumberCompare
{
	public static int compareDoubles(double left, double right)
	{
		return Double.compare(left, right);
	}

	public static int compareInts(int left, int right)
	{
		if (left < right) return -1;
		if (left == right) return 0;
		return 1;
	}

}
