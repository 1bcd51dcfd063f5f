/*
 * Payment-flow 2FA code screen that reuses TwoFactorCodeFragment with the activity-shared
 * TwoFaViewModel, supplying its navigation hooks: one leads to the withdrawal account editor, the
 * other returns to the code-delivery choice.
 */
package com.dorroVel.fismobile.fragment.billpay

import twofactor.TwoFactorCodeFragment
import app.loading.ViewExtensions
import app.profile.TwoFaViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PaymentEnterCodeFragment : TwoFactorCodeFragment() {

    override val viewModel: TwoFaViewModel by sharedViewModel()

    override fun navigateToEditWithdrawalAccount() {
        ViewExtensions.baseActivity(this)
            .navigate(R.id.bill_pay_edit_withdrawal_account)
    }

    override fun onReturnToSelectCode() {
        // The base handling runs before navigating back.
        super.onReturnToSelectCode()
        ViewExtensions.navigateBackTo(R.id.payment_2fa_select_code_delivery_fragment, this, true)
    }

}
