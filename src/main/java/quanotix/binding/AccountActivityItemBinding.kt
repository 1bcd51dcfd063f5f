/*
 * Inflates item_account_activity and finds its views by id. executePendingBindings copies the
 * current item's description and status into their text views. Set item before calling it; the
 * amount and the checkbox are left to the caller.
 */
package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem

/** An account activity row (item_account_activity): the item's description and status, its amount and check box. */
class AccountActivityItemBinding private constructor(val root: View) {
    var item: AccountActivityItem? = null
    /**
     * Typed as nullable, so a layout without this id leaves it null instead of failing.
     */
    val amount: TextView? = root.findViewById(R.id.amount)
    /**
     * Typed as non-null, so a layout without this id fails when the binding is built.
     */
    val checkbox: CompoundButton = root.findViewById(R.id.checkbox)

    fun executePendingBindings() {
        // A null item blanks both texts; both views are looked up again on each call.
        root.findViewById<TextView>(R.id.description).text = item?.description
        root.findViewById<TextView>(R.id.status).text = item?.status
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AccountActivityItemBinding(inflater.inflate(R.layout.item_account_activity, parent, attach))
    }
}
