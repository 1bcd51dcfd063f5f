/*
 * Binds an account's transaction list into swipe rows. onBindViewHolder reads the transaction at
 * each position, fills in the description, date and amount, and wires two click handlers.
 * transactions and account are plain fields with no notify call, so whoever replaces them must
 * refresh the adapter. A tap on a row posts a RunnableTask to that row, and the details button
 * dispatches the transaction together with the account as it was at bind time.
 */
package transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import camera.pipeline.RunnableTask
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import format.DateFormatter
import quanotix.binding.SwipeRowBinding

/** An account's transactions; a tap on a row slides out its details button. */
class TransactionAdapter(val listener: Listener) : RecyclerView.Adapter<TransactionAdapter.Holder>() {
    interface Listener {
        fun onTransactionSelected(transaction: Transaction, account: Account?)
    }

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be swapped for a
     * shorter list without a refresh.
     */
    var transactions: List<Transaction> = emptyList()
    /**
     * This may be null, as Listener's account parameter allows. It is read once per bind, not when
     * the click happens.
     */
    var account: Account? = null

    class Holder(val binding: SwipeRowBinding) : RecyclerView.ViewHolder(binding.swipeLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(SwipeRowBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val transaction = transactions[position]
        description.text = transaction.description
        date.text = DateFormatter.format(transaction.date)
        /**
         * A null amount is shown as a zero amount rather than left blank.
         */
        amount.text = DateFormatter.formatCurrency(transaction.amount ?: 0.0)
        /**
         * The task is posted to the row's message queue, so it runs after the current click has
         * been handled, not inside it.
         */
        swipeLayout.setOnClickListener { swipeLayout.post(RunnableTask(7, this)) }
        /**
         * A row bound before account was set keeps the old account until it is bound again.
         */
        details.setOnClickListener(DispatchingClickListener(-1, this@TransactionAdapter, transaction, account))
    }

    override fun getItemCount() = transactions.size
}
