package transactions

import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.transaction.Transaction

class TransactionAdapter(val listener: Listener) {
    interface Listener {
        fun onTransactionSelected(transaction: Transaction, account: Account?)
    }
}
