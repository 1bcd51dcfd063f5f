/*
 * Shows what the selected drug costs at the selected pharmacy, using the drug search view model
 * shared across the activity. The matching price entry is found and stored as savings, and the
 * toolbar takes the view model's title. The price text gains a second line when the prescription
 * costs more. Taps on the pharmacy details, the show-pharmacy control or the savings card go to
 * click listeners made with this fragment.
 */
package com.dorroVel.fismobile.fragment.prescription

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import drugsearch.DrugSearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.ExternalLinks
import util.requireHostActivity

/** The drug's price at the pharmacy picked, and what it saves on the prescription; its savings card. */
class PrescriptionSavingsFragment : Fragment(R.layout.fragment_prescription_savings) {
    val viewModel: DrugSearchViewModel by activityViewModel()
    fun viewModel() = viewModel

    fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) = Companion.showPharmacy(fragment, pharmacy)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val details = viewModel.selectedPharmacy.get()
        // First pricing entry whose pharmacy equals the selected one; null when pricing holds
        // nothing or no entry matches.
        val pricing = viewModel.pricing.getValue().orEmpty().firstOrNull { it.pharmacy == details?.pharmacy }
        viewModel.savings.set(pricing)
        (activity as? ActivityMain)?.binding?.toolbar?.title = viewModel.titleAppBar.get()
        // Example: a prescription price of 30.0 and a pharmacy price of 12.5 give 17.5, shown as a
        // second line; a result of zero or less is dropped, and only the price line shows.
        val saved = viewModel.prescription?.price?.minus(pricing?.price ?: 0.0)?.takeIf { it > 0 }
        view.findViewById<TextView>(R.id.price).text =
            getString(R.string.savings_price, pricing?.price) + saved?.let { "\n" + getString(R.string.savings_saved, it) }.orEmpty()
        view.findViewById<TextView>(R.id.pharmacy_details).apply {
            text = details?.text
            setOnClickListener(FragmentClickListener(this@PrescriptionSavingsFragment, 18))
        }
        view.findViewById<View>(R.id.show_pharmacy).setOnClickListener(FragmentClickListener2(this, 23))
        view.findViewById<View>(R.id.savings_card).setOnClickListener(DispatchingClickListener(19, this))
    }

    companion object {
        /** Opens the map at the pharmacy's address. */
        fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) {
            pharmacy?.address?.let { ExternalLinks.openMap(fragment.requireHostActivity(), it) }
        }
    }
}
