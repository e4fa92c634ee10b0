/*
 * A labeled field holding a string array that can be set, read back as is, or joined into one
 * comma-separated line.
 */
package unnamed;

public class MultiValueField extends LabeledItem {
    public String[] values;

    public MultiValueField(int id, String label) {
        super(id, label);
    }

    public String[] getValues() {
        return this.values;
    }

    // Joins the values with ", " between them.
    public String joinValues() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            String[] values = this.values;
            if (i < values.length) {
                // The last element gets no trailing separator: {"a","b","c"} gives "a, b, c" and
                // an empty array gives an empty string. The values must be set first, because a
                // null array throws at the length check.
                if (i != values.length - 1) {
                    sb.append(this.values[i] + ", ");
                } else {
                    sb.append(values[i]);
                }
                i++;
            } else {
                return sb.toString();
            }
        }
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
