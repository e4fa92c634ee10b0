package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class NearestIndexFinder {

	/**
	 * Finds the value nearest to the given one among the distinct values of the series.
	 * @param comparable The comparable value.
	 * @param series The series.
	 * @param isReversedSorted If the series is reversed or not.
	 * @return Index of the nearest value in the ascending list of distinct series values, or -1 if the value lies
	 *         below the smallest element of the series.
	 */
	public static int findNearestIndex(long comparable, double[] series, boolean isReversedSorted) {

		// Compares against the smallest element, which is last for reversed input. An empty series throws here.
		if (comparable < (isReversedSorted ? series[series.length - 1] : series[0])) {
			return -1;
		}
		
		// TreeSet sorts ascending and drops duplicates, so the loop direction does not change the
		// result. The index refers to this sorted list, not the series.
		Set set = new TreeSet();
		if (!isReversedSorted) {
			for (int i = 0; i < series.length; i++) {
				set.add(series[i]);
			}
		} else {
			for (int i = series.length - 1; i >= 0; i--) {
				set.add(series[i]);
			}
		}

		List lst = new ArrayList(set);

		int index = 0;
		double min = Double.MAX_VALUE;
		for (int i = 0; i < lst.size(); i++) {
			Object object = lst.get(i);
			double diff = Math.abs(((Double) object).doubleValue() - comparable);
			// With <=, a tie picks the later, larger value. Example: values {10, 20} and 15 give
			// index 1.
			if (diff <= min) {
				min = diff;
				index = i;
			}
		}
		return index;
	}
}
