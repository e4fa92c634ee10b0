/*
 * Formats timing log lines: writeLogLine writes a source name, a padded label and a record message
 * at FINE level, and formatDuration renders nanoseconds as a short fixed-width string.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimingLogKt {
    public static final void writeLogLine(final Logger logger, final TimingRecord timingRecord, final TimingSource timingSource, final String anObject) {
        // The label is left-justified in 22 characters; for example, "parse" is followed by 17
        // spaces.
        logger.fine(timingSource.getName() + ' ' + String.format("%-22s", Arrays.copyOf(new Object[]{anObject}, 1)) + ": " + timingRecord.getMessage());
    }

    public static final void logMessage(final Logger logger, final TimingRecord timingRecord, final TimingSource timingSource, final String s) {
        writeLogLine(logger, timingRecord, timingSource, s);
    }

    // rounds nanoseconds to the nearest s, ms or µs, padded to six characters
    public static final String formatDuration(final long i2) {
        String x = "";
        // Rounds half away from zero and switches units at 999.5, so 999,500 ns prints as 1 ms
        // rather than 1000 µs; 1,234,567 ns gives "  1 ms" and -1,500 ns gives "-2 µs".
        if (i2 <= -999500000L) {
            x = x + (-(-(i2 - 500000000L) / 1000000000L)) + " s ";
        }
        else if (i2 <= -999500L) {
            x = x + (-(-(i2 - 500000L) / 1000000L)) + " ms";
        }
        else if (i2 <= 0L) {
            x = x + (-(-(i2 - 500L) / 1000L)) + " µs";
        }
        else if (i2 < 999500L) {
            x = x + (i2 + 500L) / 1000L + " µs";
        }
        else if (i2 < 999500000L) {
            x = x + (i2 + 500000L) / 1000000L + " ms";
        }
        else {
            x = x + (i2 + 500000000L) / 1000000000L + " s ";
        }
        // The trailing space in " s " keeps every unit three characters wide before padding to at
        // least six.
        final String format = String.format("%6s", Arrays.copyOf(new Object[]{x}, 1));
        Intrinsics.checkNotNullExpressionValue((Object)format, "format(...)");
        return format;
    }
}
