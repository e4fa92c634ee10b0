/*
 * Wraps the platform GraphemeClusterSegmentFinder constructor, which splits the text into
 * user-perceived characters using the given paint.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class TextSegments {
    public static GraphemeClusterSegmentFinder createGraphemeFinder(
            CharSequence charSequence,
            TextPaint textPaint
    ) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
