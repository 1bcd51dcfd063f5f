package expense

import android.content.Context
import android.widget.ArrayAdapter
import com.dorroVel.fismobile.repository.model.account.Account

/** The plans the eligible expenses can be listed for. */
class ExpenseSpinnerAdapter(context: Context, val items: List<Account>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items.map { it.displayHeader })
