package com.dorroVel.fismobile.fragment.transactions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TransactionsFragment : Fragment() {
    class CalendarDialog : DialogFragment() {
        fun showDialog(fragmentManager: FragmentManager) {}
    }

    var mCalendarDialog: CalendarDialog? = null
}
