package insurance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier
import quanotix.InsuranceSearchViewModel

class InsuranceProviderAdapter(val viewModel: InsuranceSearchViewModel) {
    fun requestInsuranceProvidersList(carriers: Map<String, InsuranceCarrier>) {}
}

class InsuranceProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
