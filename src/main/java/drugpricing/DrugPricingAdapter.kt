/*
 * Shows each DrugPricing as a padded TextView built in code rather than inflated, with text from
 * drug_price_row filled with the pharmacy name and price. Taps go to DispatchingClickListener with
 * SELECT_DRUG, carrying the adapter, the row view and that pricing. The list is fixed when the
 * adapter is built.
 */
package drugpricing

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing

/** A drug's prices, one row a pharmacy; a tap opens that pharmacy's savings. */
class DrugPricingAdapter(val viewModel: Any, private val items: List<DrugPricing>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pricing = items[position]
        (holder.itemView as TextView).apply {
            text = context.getString(R.string.drug_price_row, pricing.pharmacy?.name, pricing.price())
            setOnClickListener(DispatchingClickListener(DispatchingClickListener.SELECT_DRUG, this@DrugPricingAdapter, this, pricing))
        }
    }
}
