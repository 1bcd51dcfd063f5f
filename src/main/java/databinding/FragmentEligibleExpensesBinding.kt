package databinding

import android.widget.Spinner

class FragmentEligibleExpensesBinding {
    lateinit var spinner: Spinner
}
