package transaction

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.employee.TransactionsProvider
import app.steps.viewModelScope
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import com.dorroVel.fismobile.repository.model.transaction.TransactionAdditionalInfo
import java.time.LocalDate
import java.time.ZoneId

/** An account's transactions (TransactionsFragment): the list, its year, type and status filters, and the calendar's month. */
class TransactionViewModel(val transactionsProvider: TransactionsProvider) : BaseViewModel() {
    lateinit var account: Account
    var filters: List<FilterGroup> = emptyList()
    val transactions = createState<List<Transaction>>()

    /** The option chosen in each filter; a filter left out keeps every transaction. */
    val choices = mutableMapOf<FilterGroup, FilterOption>()

    /** The first day of the month picked in the calendar; null for every month. */
    val month = MutableLiveData<LocalDate?>()

    /**
     * Clearing the month first means a newly loaded account starts with every month shown, not the
     * previous account's pick.
     */
    fun load(account: Account) {
        this.account = account
        month.value = null
        transactions.load(viewModelScope) { loadTransactions(it) }
    }

    /**
     * A transaction is kept only when every chosen option matches it and it falls in the picked
     * month. With no choices and no month, all are kept. An undated transaction drops out as soon
     * as a month is picked.
     */
    fun visible() = transactions.getValue().orEmpty().filter { transaction ->
        choices.values.all { it.matches(transaction) } && month.value.let { it == null || it == transaction.month() }
    }

    /** The calendar's pages: each month from the oldest transaction's to the newest's. */
    fun months(): List<LocalDate> {
        // Undated transactions are skipped. If none are dated, the calendar has just the current
        // month.
        val months = transactions.getValue().orEmpty().mapNotNull { it.month() }
        val first = months.minOrNull() ?: return listOf(LocalDate.now().withDayOfMonth(1))
        val last = months.max()
        // Every value here is a first of month, so the inclusive bound keeps the newest month.
        // Oldest in March and newest in May gives March 1, April 1 and May 1.
        return generateSequence(first) { it.plusMonths(1) }.takeWhile { it <= last }.toList()
    }

    /**
     * Uses the device's time zone, so a transaction near midnight can fall into a neighbouring
     * month.
     */
    private fun Transaction.month() = date?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()?.withDayOfMonth(1)
}

/** One transaction's details (TransactionDetailsFragment) and what the server adds to them. */
class TransactionDetailsViewModel(val transactionsProvider: TransactionsProvider) : BaseViewModel() {
    private lateinit var transaction: Transaction
    val additionalInfo = createState<TransactionAdditionalInfo?>()

    fun currentTransaction() = transaction

    /**
     * The transaction is stored before loading. Calling currentTransaction before any load throws,
     * because the lateinit property is still unset.
     */
    fun load(transaction: Transaction) {
        this.transaction = transaction
        additionalInfo.load(viewModelScope) { loadAdditionalInfo(it) }
    }
}
