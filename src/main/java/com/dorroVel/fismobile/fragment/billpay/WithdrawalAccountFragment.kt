package com.dorroVel.fismobile.fragment.billpay

import androidx.fragment.app.Fragment

class WithdrawalAccountFragment : Fragment() {
    fun submit() {}
}
