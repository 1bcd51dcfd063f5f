/*
 * Payment-flow 2FA step that stores the chosen delivery method in the shared TwoFaViewModel's
 * registration state and then opens the code-entry screen.
 */
package com.dorroVel.fismobile.fragment.billpay

import app.auth.twofactor.TwoFactorFragment
import app.profile.TwoFaViewModel
import com.dorroVel.fismobile.R
import app.signup.VerificationMethod
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.fragment.findNavController

class PaymentSelectCodeDeliveryFragment : TwoFactorFragment() {

    override val viewModel: TwoFaViewModel by sharedViewModel()

    override fun requestCode(verificationType: VerificationMethod?) {
        // Null or any method other than SMS or EMAIL throws IllegalArgumentException before any
        // state changes or navigation happens.
        require(verificationType in listOf(VerificationMethod.SMS, VerificationMethod.EMAIL)) { "Invalid VerificationType $verificationType" }
        viewModel.registrationState.apply { this.verificationMethod = verificationType }
        findNavController().navigate(R.id.payment_2fa_enter_code_fragment)
    }

}
