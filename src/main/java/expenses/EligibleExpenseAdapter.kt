package expenses

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.repository.model.expense.EligibleExpenseStatus

abstract class EligibleExpenseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun applyFilter(filter: StatusFilter) {}
}

class StatusFilter(val adapter: EligibleExpenseAdapter, val statuses: List<EligibleExpenseStatus>)
