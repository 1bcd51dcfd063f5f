/*
 * Shows bill pay's withdrawal account from the shared profile and loads the user for two-factor
 * setup. When the user arrives, the shared registration state gets their email and phones, and the
 * verification method is set to BOTH. The submit button goes through FragmentClickListener with
 * code 4, and submit opens the code delivery screen.
 */
package com.dorroVel.fismobile.fragment.billpay

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import app.profile.ProfileViewModel
import app.profile.TwoFaViewModel
import app.profile.VerificationMethod
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigate
import util.requireHostActivity

/** Bill pay's withdrawal account; changing it asks for a code first (sent by email or text message). */
class WithdrawalAccountFragment : Fragment(R.layout.fragment_bill_pay_withdrawal_account) {
    private val profileViewModel: ProfileViewModel by activityViewModel()
    private val twoFaViewModel: TwoFaViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        profileViewModel.profileLiveData.observe(viewLifecycleOwner, {
            // Only the last four characters of the account number appear; takeLast returns the
            // whole string when it is shorter.
            view.findViewById<TextView>(R.id.withdrawal_account_text).text = getString(R.string.profile_bank_account, it.bankName, it.bankAccountNumber.takeLast(4))
        })
        twoFaViewModel.userRequest.observe(viewLifecycleOwner, { user ->
            twoFaViewModel.registrationState.apply {
                email.set(user.email)
                phoneNumbers.set(user.phones)
                verificationMethod = VerificationMethod.BOTH
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        // The user is loaded again on every view creation, after the observer above is in place.
        twoFaViewModel.loadUser()
        view.findViewById<View>(R.id.submit_button).setOnClickListener(FragmentClickListener(this, 4))
    }

    fun submit() = navigate(R.id.payment_2fa_select_code_delivery_fragment)
}
