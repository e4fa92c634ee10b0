package unnamed;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * Reads the ISO-8601 date-times of the exchange API as epoch milliseconds.
 */
public final class IsoTimestamps {

    /**
     * Null for a null, blank or unreadable text. A text without an offset is read in zone.
     */
    public static final Long toEpochMillis(String iso, DateTimeFormatter formatter, ZoneId zone) {
        if (iso == null || iso.trim().isEmpty()) {
            return null;
        }
        try {
            TemporalAccessor parsed = formatter.parse(iso.trim());
            if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
                return OffsetDateTime.from(parsed).toInstant().toEpochMilli();
            }
            return LocalDateTime.from(parsed).atZone(zone).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Defaults: the ISO date-time format and UTC.
     */
    public static Long toEpochMillis$default(String iso, DateTimeFormatter formatter, ZoneId zone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            formatter = DateTimeFormatter.ISO_DATE_TIME;
        }
        if ((mask & 4) != 0) {
            zone = ZoneOffset.UTC;
        }
        return toEpochMillis(iso, formatter, zone);
    }
}
