/*
 * Stores parallel series of doubles column by column: values has one row per series, size counts
 * the columns filled, and rows grow by 200 slots when full. getMax and getMin return one column's
 * extreme, either from the row chosen by maxIndex or minIndex, or by scanning every row and
 * skipping NaN. Every method is synchronized on the instance, though getValues returns the array
 * itself rather than a copy.
 */
package unnamed;

public class SampleBuffer   {
    public int size;
    public int maxIndex;
    public int minIndex;
    public double[][] values;

    public SampleBuffer() {
        size = 0;
        values = new double[0][];
        maxIndex = minIndex = -1;
    }

    /**
     * Takes one value per row and ignores extra values; with no rows only size grows, and a full
     * row of length 0 becomes length 200.
     */
    public synchronized void append(double... val) {
        int c = 0, l = size;
        for (double[] arr : values) {
            if (l == arr.length) {
                double[] rarr = new double[l + 200];
                System.arraycopy(arr, 0, rarr, 0, l);
                arr = values[c] = rarr;
            }
            arr[l] = val[c++];
        }
        size = ++l;
    }

    public synchronized double getMax(int i) {
        // An out-of-range column, a NaN in the chosen row and an all-NaN scan all give
        // -Double.MAX_VALUE.
        if (i >= size) return -Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        if (maxIndex >= 0  ) {
            if (Double.isNaN(values[maxIndex][i]))
                return  -Double.MAX_VALUE;
            return values[maxIndex][i];
        }

        for (int j = 0; j < values.length; j++) {
            if (Double.isNaN(values[j][i])) continue;
            max = Math.max(max, values[j][i]);
        }
        return max;
    }

    public synchronized double getMin(int i) {
        if (i >= size) return Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        if (minIndex >= 0 ) {
            if (Double.isNaN(values[minIndex][i]))
                return Double.MAX_VALUE;
            return values[minIndex][i];
        }

        for (int j = 0; j < values.length; j++) {
            if (Double.isNaN(values[j][i])) continue;
            min = Math.min(min, values[j][i]);
        }
        return min;
    }

    public synchronized double[][] getValues() {
        return values;
    }

    public synchronized void restore(int size, double[][] values) {
        this.setValues(values);
        // Overrides the size that setValues just took from the first row's length.
        this.size = size;
    }

    public synchronized void setValues(double[]... val) {
        int c = 0, l = val.length;
        values = new double[l][];
        for (double[] arr : val) {
            values[c++] = arr;
        }
        // Rows are kept as given and size is the first row's length, or 0 if that row is null;
        // only a single row is made both the max and the min row.
        l = values[0] == null ? 0 : values[0].length;
        size = l;
        if (val.length == 1) {
            maxIndex = minIndex = 0;
        }
    }

    public synchronized void setColumn(int i, double... val) {
        int c = 0;
        for (double[] arr : values) {
            arr[i] = val[c++];
        }
    }

    public synchronized void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public synchronized void addOrReplace(double... val) {
        if (size > 0) {
            setColumn(size - 1, val);
        } else {
            append(val);
        }
    }

    public synchronized int getSize() {
        return size;
    }

    public synchronized void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
    }

}
