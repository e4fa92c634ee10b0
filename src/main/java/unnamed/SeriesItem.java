package unnamed;

/**
 * One series of a chart: rows of values by bar index (x is the index). With several rows, the last
 * row holds the plotted values and the rows before it what goes with them (for example times).
 */
public class SeriesItem {

    /** The rows of values and how many of each are in use. */
    public static class Values {
        public double[][] values = new double[1][0];
        public int size;

        public double[][] getValues() {
            return values;
        }

        public double[][] getData() {
            return values;
        }

        public int getSize() {
            return size;
        }
    }

    public String title;
    /** Value the series' bars start from (NaN: the bottom of the pane). */
    public double baseValue = Double.NaN;
    public final Values data = new Values();

    /** How the series is drawn, as set by its creator: mode and type. */
    public static class Attributes {
        public int mode;
        public int type;

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public final Attributes attributes = new Attributes();

    public SeriesItem() {
        this("");
    }

    public SeriesItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** How the series' values are written out. */
    public final java.text.NumberFormat format = java.text.NumberFormat.getInstance();

    public java.text.NumberFormat getFormat() {
        return format;
    }

    public Values getData() {
        return data;
    }

    public Values getDataset() {
        return data;
    }

    public double[][] getValues() {
        return data.values;
    }

    public int getSize() {
        return data.size;
    }

    public int size() {
        return data.size;
    }

    public int getCount() {
        return data.size;
    }

    public int getItemCount() {
        return data.size;
    }

    /** The plotted value at index. */
    public double getY(int index) {
        return data.values[data.values.length - 1][index];
    }

    /** Replaces the data with the first size values of each row. */
    public void setValues(int size, double[][] values) {
        data.size = size;
        data.values = values;
    }

    /** Appends a point: value in the last row, the index in the rows before it. */
    public void add(double value) {
        int size = data.size;
        int n = size + 1;
        double[][] values = data.values;
        for (int r = 0; r < values.length; r++) {
            double[] row = values[r];
            if (row.length < n) {
                double[] grown = new double[Math.max(n, row.length * 2)];
                System.arraycopy(row, 0, grown, 0, size);
                values[r] = grown;
            }
            values[r][size] = r == values.length - 1 ? value : size;
        }
        data.size = n;
    }

    /** Replaces the plotted value of the last point; with no point, adds one. */
    public void setLast(double value) {
        if (data.size == 0) {
            add(value);
        } else {
            data.values[data.values.length - 1][data.size - 1] = value;
        }
    }
}
