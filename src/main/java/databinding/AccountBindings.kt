/*
 * Hand-written view bindings for the account list layouts. Each class looks up its views by id
 * once, in its constructor. Because every field has a non-null type, construction throws if the
 * layout lacks an id or holds another view class under it. The full list item reuses the simple
 * item's lookups on the same root, and each companion inflate passes its arguments straight to
 * LayoutInflater.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.OutlineProgressBar

class AccountListSimpleItemBinding(val root: View) {
    @JvmField val accountLayout: LinearLayout = root.findViewById(R.id.account_layout)
    @JvmField val accountItemName: TextView = root.findViewById(R.id.account_item_name)
    @JvmField val accountPlanDates: TextView = root.findViewById(R.id.account_plan_dates)
    @JvmField val currentBalance: TextView = root.findViewById(R.id.current_balance)
    @JvmField val startInfoRow0: TextView = root.findViewById(R.id.start_info_row0)
    @JvmField val endInfoRow0: TextView = root.findViewById(R.id.end_info_row0)
    @JvmField val infoRowExtra: TextView = root.findViewById(R.id.info_row_extra)
    @JvmField val balanceProgress: OutlineProgressBar = root.findViewById(R.id.balance_progress)

    companion object {
        // With attach true the inflater returns the parent, not the inflated layout, so root
        // becomes the parent and every lookup searches the parent.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AccountListSimpleItemBinding(inflater.inflate(R.layout.account_list_simple_item, parent, attach))
    }
}

class AccountListItemBinding(val root: View) {
    /**
     * This searches the same root as the outer binding, so account_list_item must contain every id
     * the simple item looks up, or construction fails.
     */
    @JvmField val included = AccountListSimpleItemBinding(root)
    @JvmField val actionsLayout: LinearLayout = root.findViewById(R.id.actions_layout)
    /**
     * Only the image is bound here, and no click listener is set, so expanding and collapsing are
     * left to the screen.
     */
    @JvmField val collapseExpandButton: ImageView = root.findViewById(R.id.collapse_expand_button)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AccountListItemBinding(inflater.inflate(R.layout.account_list_item, parent, attach))
    }
}

class AccountInfoRowBinding(val root: View) {
    @JvmField val infoField: TextView = root.findViewById(R.id.info_field)
    @JvmField val infoValue: TextView = root.findViewById(R.id.info_value)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AccountInfoRowBinding(inflater.inflate(R.layout.account_info_row, parent, attach))
    }
}

class AccountItemActionBinding(val root: View) {
    @JvmField val accountItemActionLabel: TextView = root.findViewById(R.id.account_item_action_label)
    @JvmField val accountItemActionImageLabel: ImageView = root.findViewById(R.id.account_item_action_image_label)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AccountItemActionBinding(inflater.inflate(R.layout.account_item_action, parent, attach))
    }
}
