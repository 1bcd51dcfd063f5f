/*
 * Decides whether an account-activity item is eligible for the action currently set on the owning
 * adapter, as a one-argument Kotlin function returning Boolean. The action is read on every call,
 * so changing the adapter's action takes effect without building a new filter. A null action, and
 * any action without a rule here, accepts every item.
 */
package accountactivity;

import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionAvailabilityFilter extends Lambda<Boolean> implements Function1<AccountActivityItem, Boolean> {
    public final AccountActivityAdapter owner;

    public ActionAvailabilityFilter(AccountActivityAdapter accountActivityAdapter) {
        // The 1 passed up is the function's arity.
        super(1);
        this.owner = accountActivityAdapter;
    }

    @Override
    public final Boolean invoke(AccountActivityItem accountActivityItem) {
        Intrinsics.checkNotNullParameter(accountActivityItem, "it");
        AccountActivityAction accountActivityAction = this.owner.action;
        if (accountActivityAction != null) {
            // Ordinal lookup. For example, ADD_RECEIPT maps to 1 and tests whether a receipt can
            // be attached. Unmapped actions read 0 and fall through to TRUE.
            int mappedAction = WhenMappings.$SwitchMap$accountactivity$AccountActivityAction[accountActivityAction.ordinal()];
            if (mappedAction == 2) {
                return Boolean.valueOf(accountActivityItem.isMarkAsPaidAvailable());
            }
            if (mappedAction == 3) {
                // Paying a claim also needs the adapter's checkboxes to be shown. While they are
                // hidden, no item qualifies.
                return Boolean.valueOf(this.owner.showCheckboxes && accountActivityItem.getCanBeReimbursedWithClaim());
            } else if (mappedAction == 1) {
                return Boolean.valueOf(accountActivityItem.getAttachReceiptAvailable());
            }
        }
        return Boolean.TRUE;
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$accountactivity$AccountActivityAction;

        static {
            int[] mapping = new int[AccountActivityAction.values().length];
            mapping[AccountActivityAction.ADD_RECEIPT.ordinal()] = 1;
            mapping[AccountActivityAction.MARK_AS_PAID.ordinal()] = 2;
            mapping[AccountActivityAction.PAY_CLAIM.ordinal()] = 3;
            $SwitchMap$accountactivity$AccountActivityAction = mapping;
        }
    }
}
