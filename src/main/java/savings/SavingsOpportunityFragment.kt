/*
 * Fills the shared opportunity layout with the savings message and action label. A tap on the
 * action goes to FragmentClickListener kind 23 with this fragment.
 */
package savings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.opportunities.setUpOpportunityScreen
import app.clicks.FragmentClickListener

/** The prescription-savings opportunity: on to the savings card (medicine cabinet's goodbuy_saving_card_fragment). */
class SavingsOpportunityFragment : Fragment(R.layout.fragment_opportunity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The message is passed as a resolved string, and the action label as a string resource
        // id.
        view.setUpOpportunityScreen(getString(R.string.savings_opportunity_message), R.string.savings_opportunity_action,
            FragmentClickListener(this, 23))
    }
}
