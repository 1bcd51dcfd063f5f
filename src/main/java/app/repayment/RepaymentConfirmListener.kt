package app.repayment

import app.loading.navigate
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayFragment

/** The answer to the payment confirmation and payment dialogs (index of the button tapped): 0 pays, on to the preview. */
class RepaymentConfirmListener(val fragment: NorveLioPayFragment) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // Any other index leaves the screen as it is.
        if (which == 0) fragment.navigate(R.id.repayment_preview)
    }
}
