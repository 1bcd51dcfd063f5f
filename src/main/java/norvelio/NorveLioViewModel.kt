package norvelio

import app.base.BaseViewModel
import app.loading.LoadableRequest

class NorveLioViewModel : BaseViewModel() {
    enum class NorveLioMode { FULL, PART, TRANSACTION }
    object PaymentType { val FULL = NorveLioMode.FULL }
    object Action { val TRANSACTION = NorveLioMode.TRANSACTION }

    class Payment(val balance: Double) {
        var mode = NorveLioMode.FULL
        var type by ::mode
        fun amount(): Double = TODO()
        fun isValid(): Boolean = TODO()
    }

    var balance = 0.0
    var payment = Payment(balance)
    val paymentState get() = payment
    val state get() = payment
    val launcher = LoadableRequest<Unit>()
}
