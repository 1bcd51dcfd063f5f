package util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /** Dates as the server takes them. */
    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
