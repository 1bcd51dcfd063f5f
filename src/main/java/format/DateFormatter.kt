package format

import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Everything uses Locale.US, so digits and month names ignore the device locale. sectionDateFormat
 * is one shared instance; use it from one thread at a time.
 */
object DateFormatter {
    /** A date as the app shows it (MM/dd/yyyy); null for none. */
    @JvmStatic fun format(date: Date?): String? = date?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) }

    /** An amount in dollars, e.g. -$1,250.50. */
    @JvmStatic fun formatCurrency(amount: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)

    /** The date heading a day's items in the account activity. */
    @JvmField val sectionDateFormat: DateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
}
