package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** A date as the app shows it (MM/dd/yyyy); null for none. */
    @JvmStatic fun format(date: Date?): String? = date?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) }
}
