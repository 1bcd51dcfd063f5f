package norvelio

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.employee.RepaymentProvider
import app.participant.Participant
import app.repository.AccountActivityRepository
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.payment.BankAccount
import com.dorroVel.fismobile.repository.model.repayment.BalanceAlert

/** Paying back the balance due (ineligible card payments): the alert on home and the pay screens share it. */
class NorveLioViewModel(
    val repaymentProvider: RepaymentProvider,
    val employeeProvider: EmployeeProvider,
    val accountActivityRepository: AccountActivityRepository,
    val featureFlags: Participant,
) : BaseViewModel() {
    /**
     * FULL pays the whole balance, PART the typed amount, and TRANSACTION the chosen transaction's
     * amount.
     */
    enum class NorveLioMode { FULL, PART, TRANSACTION }
    /**
     * These are aliases of the same enum values, so a payment type and a mode compare equal.
     */
    object PaymentType { val FULL = NorveLioMode.FULL }
    object Action { val TRANSACTION = NorveLioMode.TRANSACTION }

    /** What the pay screen offers: the bank account matching the employee's, the activity and the overpayment hint. */
    class PayFormData(val bankAccount: BankAccount?, val activity: List<AccountActivityItem>, val text: String?)

    /** A payment toward [balance]: all of it, a typed part, or one transaction. */
    class Payment(val balance: Double) {
        var mode = NorveLioMode.FULL
        /**
         * type and mode are one property, so setting either changes both.
         */
        var type by ::mode
        var bankAccount: BankAccount? = null
        var partAmount = 0.0
        var transaction: AccountActivityItem? = null

        /**
         * With balance 120.0, PART and partAmount 50.0 give 50.0. TRANSACTION with no transaction
         * gives 0.0, which isValid rejects.
         */
        fun amount(): Double = when (mode) {
            NorveLioMode.FULL -> balance
            NorveLioMode.PART -> partAmount
            NorveLioMode.TRANSACTION -> transaction?.amount ?: 0.0
        }
        fun dueAmount() = amount()
        /**
         * An account is needed, and the amount must be above 0 and at most the balance: with
         * 120.0, 120.0 passes and 120.01 fails.
         */
        fun isValid() = bankAccount != null && amount() > 0 && amount() <= balance

        // Nothing is bound to the payment: the pay screen shows the form's data as it arrives.
        fun notifyPropertyChanged(field: Int) {}
    }

    var balanceDue = 0.0
    val balance get() = balanceDue
    /**
     * The payment keeps the balance it was built with; a later change to balanceDue leaves this
     * payment's balance as it was.
     */
    var payment = Payment(balance)
    val paymentState get() = payment
    val state get() = payment
    val launcher = createEvent<Unit>()
    val balanceAlert = createState<BalanceAlert?>()
    val payForm = createState<PayFormData>()
    val authText = createState<String>()
    val confirmationText = createState<String>()

    fun loadBalanceAlert() = balanceAlert.load(viewModelScope, LoadBalanceAlertCoroutine(this)::invoke)

    fun loadPayForm() = payForm.load(viewModelScope, LoadPayFormDataCoroutine(this)::invoke)

    fun loadPreviewTexts() {
        // The auth text takes the amount as it stands at this call, so set the payment before
        // loading the previews.
        authText.load(viewModelScope, LoadAuthTextCoroutine(this, payment.amount())::invoke)
        confirmationText.load(viewModelScope, LoadConfirmationTextCoroutine(this)::invoke)
    }
}
