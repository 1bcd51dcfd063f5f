/*
 * Pairs each account-activity action with a string resource for its title and a drawable resource
 * for its icon, read through the two getters. ActionAvailabilityFilter builds its lookup table
 * from ordinal() when its class loads, so reordering constants keeps that table consistent.
 */
package accountactivity;

import com.dorroVel.fismobile.R;

public enum AccountActivityAction {
    FILTER_ACTIVITY(R.string.account_activity_filter_activity, R.drawable.ic_filter),
    /**
     * PAY_CLAIM and ADD_EXPENSE share one icon, as do MARK_AS_PAID and UNMARK_AS_PAID, so only
     * their titles tell them apart.
     */
    PAY_CLAIM(R.string.account_activity_pay_claim, R.drawable.ic_bill_pay),
    HISTORICAL_ACTIVITY(R.string.account_activity_historical_acc_activity, R.drawable.ic_historical_hsa_activity),
    SCHEDULED_PAYMENTS(R.string.account_activity_scheduled_payments, R.drawable.ic_scheduled_payments),
    ADD_EXPENSE(R.string.add_expense, R.drawable.ic_bill_pay),
    ADD_RECEIPT(R.string.account_activity_add_receipt, R.drawable.ic_attach_receipt),
    MARK_AS_PAID(R.string.account_activity_mark_as_paid, R.drawable.ic_mark_as_paid),
    UNMARK_AS_PAID(R.string.Unmark_as_paid_title, R.drawable.ic_mark_as_paid);

    private final int titleRes;
    private final int iconRes;

    AccountActivityAction(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getIconRes() {
        return iconRes;
    }
}
