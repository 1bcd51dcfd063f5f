package filters

import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem

enum class LogicalOperator { AND, OR }

/** What a condition compares with its value. */
enum class FilterField {
    TYPE, STATUS;

    /**
     * Compares with equals against the item's type for TYPE, and its status otherwise. A value of
     * another type never matches.
     */
    fun matches(item: AccountActivityItem, value: Any) = value == if (this == TYPE) item.transactionType else item.status
}

class FilterCondition(@JvmField val field: FilterField, @JvmField val value: Any?)

/** Conditions joined by [operator]; the account activity keeps the items matching every group. */
class FilterGroup(@JvmField val operator: LogicalOperator, val conditions: ArrayList<FilterCondition>)
