package transaction

import androidx.annotation.StringRes
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import java.util.Calendar

/** A filter of the transactions list: its [title] and the [options] offered (besides all). */
class FilterGroup(@StringRes val title: Int, val options: List<FilterOption>)

/** One choice of a filter: its [label], and the transactions it keeps. */
abstract class FilterOption(val label: String) {
    abstract fun matches(transaction: Transaction): Boolean
}

class YearOption(val year: Int) : FilterOption(year.toString()) {
    /**
     * The year is taken in the device's default time zone, and a transaction without a date
     * matches no year.
     */
    override fun matches(transaction: Transaction) =
        transaction.date?.let { Calendar.getInstance().apply { time = it }.get(Calendar.YEAR) } == year
}

class TypeFilter(val type: TransactionType)

class TypeOption(name: String, val value: TypeFilter) : FilterOption(name) {
    override fun matches(transaction: Transaction) = transaction.transactionType == value.type
}

class StatusOption(val status: String?) : FilterOption(status.orEmpty()) {
    /**
     * A null status matches transactions that have no status, and its label is empty.
     */
    override fun matches(transaction: Transaction) = transaction.status == status
}
