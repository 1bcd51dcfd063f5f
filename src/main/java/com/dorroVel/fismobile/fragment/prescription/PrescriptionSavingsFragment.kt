package com.dorroVel.fismobile.fragment.prescription

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.loading.findNavController
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import drugsearch.DrugSearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.ExternalLinks
import util.navigate
import util.requireHostActivity

/** The drug's price at the pharmacy picked, and what it saves on the prescription; its savings card. */
class PrescriptionSavingsFragment : Fragment(R.layout.fragment_prescription_savings) {
    val viewModel: DrugSearchViewModel by activityViewModel()
    fun viewModel() = viewModel

    fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) = Companion.showPharmacy(fragment, pharmacy)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val details = viewModel.selectedPharmacy.get()
        val pricing = viewModel.pricing.getValue().orEmpty().firstOrNull { it.pharmacy == details?.pharmacy }
        viewModel.savings.set(pricing)
        (activity as? ActivityMain)?.binding?.toolbar?.title = viewModel.titleAppBar.get()
        val saved = viewModel.prescription?.price?.minus(pricing?.price ?: 0.0)?.takeIf { it > 0 }
        view.findViewById<TextView>(R.id.price).text =
            getString(R.string.savings_price, pricing?.price) + saved?.let { "\n" + getString(R.string.savings_saved, it) }.orEmpty()
        // FragmentClickListener kind 18, FragmentClickListener2 kind 23 and DispatchingClickListener kind 19 once the dispatchers are in the build.
        view.findViewById<TextView>(R.id.pharmacy_details).apply {
            text = details?.text
            setOnClickListener { showPharmacy(this@PrescriptionSavingsFragment, viewModel().mResults.peekContent()?.pharmacy) }
        }
        view.findViewById<View>(R.id.show_pharmacy).setOnClickListener { showPharmacy(this, viewModel.savings.value?.pharmacy) }
        view.findViewById<View>(R.id.savings_card).setOnClickListener {
            val savings = viewModel.savings.current()
            findNavController(this).analyticsTracker().track(AnalyticsEvents.PRESCRIPTION_SAVINGS_CARD,
                AnalyticsParams(savings?.drug?.id, savings?.price(), savings?.pharmacy?.longitude, savings?.pharmacy?.latitude))
            navigate(R.id.goodbuy_saving_card_fragment)
        }
    }

    companion object {
        /** Opens the map at the pharmacy's address. */
        fun showPharmacy(fragment: Fragment, pharmacy: Pharmacy?) {
            pharmacy?.address?.let { ExternalLinks.openMap(fragment.requireHostActivity(), it) }
        }
    }
}
