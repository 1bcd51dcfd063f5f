/*
 * Lets the user pick the contribution date on a DatePicker, starting from the date already in the
 * shared contribution state or from today, then writes the chosen date back to that state and
 * returns to the previous screen.
 */
package com.dorroVel.fismobile.fragment.contribution

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import util.navController
import java.time.LocalDate

/** Picks the contribution's date. */
class ContributionDateFragment : Fragment(R.layout.fragment_contribution_date) {
    private val viewModel by contributionViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val picker = view.findViewById<DatePicker>(R.id.date_picker)
        val date = viewModel.state.contributionDate.get() ?: LocalDate.now()
        // DatePicker months are zero-based while LocalDate's run from 1 to 12, so March
        // (monthValue 3) is passed as 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        view.findViewById<View>(R.id.done).setOnClickListener {
            // Converts back to LocalDate, adding one to the picker's month (picker month 2 becomes
            // March). The state is set before navigating up, so it already holds the new date when
            // the previous screen is shown again.
            viewModel.state.contributionDate.set(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
            navController().navigateUp()
        }
    }
}
