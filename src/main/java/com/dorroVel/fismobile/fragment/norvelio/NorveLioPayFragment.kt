package com.dorroVel.fismobile.fragment.norvelio

import androidx.fragment.app.Fragment
import app.repayment.RepaymentConfirmListener
import norvelio.NorveLioViewModel

class NorveLioPayFragment : Fragment() {
    lateinit var viewModel: NorveLioViewModel
    fun viewModel() = viewModel

    fun confirmPayment(mode: NorveLioViewModel.NorveLioMode, amount: Double, listener: RepaymentConfirmListener) {}

    fun showPaymentDialog(mode: NorveLioViewModel.NorveLioMode, valid: Boolean, listener: RepaymentConfirmListener) {}
}
