package drugpricing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing
import drugsearch.DrugSearchViewModel
import drugsearch.PharmacyDetails
import extensions.hostActivity

/** A drug's prices, one row a pharmacy; a tap opens that pharmacy's savings. */
class DrugPricingAdapter(val viewModel: Any, private val items: List<DrugPricing>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pricing = items[position]
        (holder.itemView as TextView).apply {
            text = context.getString(R.string.drug_price_row, pricing.pharmacy?.name, pricing.price())
            // app.ui.clicks.DispatchingClickListener(SELECT_DRUG, this@DrugPricingAdapter, this, pricing) once it is in the build.
            setOnClickListener { select(this, pricing) }
        }
    }

    private fun select(view: View, drug: DrugPricing) {
        with(viewModel as DrugSearchViewModel) {
            titleAppBar.set(view.hostActivity().getString(R.string.find_pharmacy_title))
            selectedPharmacy.set(PharmacyDetails.from(view.context, drug.pharmacy))
        }
        view.hostActivity().navigate(R.id.drug_search_details_fragment)
    }
}
