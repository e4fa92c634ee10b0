package unnamed

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Formats epoch seconds in UTC with [pattern], e.g. 0 with "yyyy-MM-dd" gives "1970-01-01". */
fun formatEpochSeconds(seconds: Long, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(seconds))

/** The page the exchange queries ask for when the caller names none: the first 1000 items. */
object PagerDefaults {
    fun defaultPager(): Option<PagerInput> = Option.present(PagerInput(Option.present(1000), Option.present(0)))
}
