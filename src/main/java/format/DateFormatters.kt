package format

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One shared, immutable java.time formatter for zero-padded month/day/year dates.
 */
object DateFormatters {
    val displayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
}
