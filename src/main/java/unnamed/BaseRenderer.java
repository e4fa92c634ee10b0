package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of chart renderers: the renderers of the series, in series order.
 */
public class BaseRenderer {
    /** Colour of texts and labels unless set otherwise. */
    public static final int H = Color.LTGRAY;
    public static final int defaultColor = Color.LTGRAY;

    public final List renderers = new ArrayList();
    public int textColor = H;

    /** Colour of texts. */
    public int g() {
        return textColor;
    }

    /** Adds a series renderer. */
    public void b(SeriesDescriptor renderer) {
        renderers.add(renderer);
    }

    /** Inserts a series renderer at index. */
    public void a(int index, SeriesDescriptor renderer) {
        renderers.add(index, renderer);
    }

    /** Removes a series renderer. */
    public void z(SeriesDescriptor renderer) {
        renderers.remove(renderer);
    }

    /** The series renderer at index. */
    public SeriesDescriptor l(int index) {
        return (SeriesDescriptor) renderers.get(index);
    }

    public SeriesDescriptor getSeries(int index) {
        return l(index);
    }

    public SeriesDescriptor getDescriptor(int index) {
        return l(index);
    }

    public SeriesDescriptor getSeriesDescriptor(int index) {
        return l(index);
    }

    /** Number of series renderers. */
    public int m() {
        return renderers.size();
    }

    /** All series renderers. */
    public SeriesDescriptor[] n() {
        return (SeriesDescriptor[]) renderers.toArray(new SeriesDescriptor[0]);
    }

}
