package savings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.opportunities.setUpOpportunityScreen
import extensions.navigate

/** The prescription-savings opportunity: on to the savings card (medicine cabinet's goodbuy_saving_card_fragment). */
class SavingsOpportunityFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FragmentClickListener 23, run directly while that file is out of the build.
        view.setUpOpportunityScreen(getString(R.string.savings_opportunity_message), R.string.savings_opportunity_action,
            { navigate(this, R.id.goodbuy_saving_card_fragment) })
    }
}
