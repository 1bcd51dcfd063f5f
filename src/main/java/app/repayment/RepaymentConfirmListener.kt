package app.repayment

import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayFragment

/** The answer to the payment confirmation and payment dialogs (index of the button tapped). */
class RepaymentConfirmListener(val fragment: NorveLioPayFragment) : (Int) -> Unit {
    override fun invoke(which: Int) {}
}
