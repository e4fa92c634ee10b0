package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

/**
 * Labels of timescales, from the timescaleValues/timescaleLabels resource arrays.
 */
public class FieldNames {

    /** The label of the timescale, or its number when the arrays do not list it. */
    public static String getFieldName(int timescale) {
        String[] values = AbstractBaseApplication.appResources.getStringArray(ArrayRes.timescaleValues);
        String[] labels = AbstractBaseApplication.appResources.getStringArray(ArrayRes.timescaleLabels);
        for (int i = 0; i < values.length && i < labels.length; i++) {
            if (timescale == Integer.parseInt(values[i])) {
                return labels[i];
            }
        }
        return String.valueOf(timescale);
    }
}
