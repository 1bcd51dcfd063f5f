/*
 * Expandable account row that reuses the base binding for its summary and adds a list of action
 * rows below it, plus a button that shows or hides that list. Each bind rebuilds the actions from
 * scratch in a fixed order. Account flags choose most actions; the cash action also depends on
 * reimbursement data from the optional ProfileViewModel. Tapping an action calls onActionHandler
 * with the account and the action, so the handler must be set first or getOnActionHandler throws.
 * A tap on the row and a tap on the button both go through notifyAccountClicked, which reports the
 * click and then toggles the list.
 */
package app.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.account.AccountAction;
import com.dorroVel.fismobile.repository.model.account.Account;
import com.dorroVel.fismobile.repository.model.account.InvestSolutionState;
import com.dorroVel.fismobile.repository.model.profile.ProfileUser;
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod;
import com.dorroVel.fismobile.view.OutlineProgressBar;

import app.profile.ProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import databinding.AccountListItemBinding;

import views.ViewUtils;

public final class ExpandableAccountItemView extends AccountItemView {
    /**
     * Must be assigned before any action is tapped, because the getter throws instead of returning
     * null.
     */
    public Function2<? super Account, ? super AccountAction, Unit> onActionHandler;
    /**
     * May be null; then no reimbursement methods are available and the cash action is never added.
     */
    public final ProfileViewModel profileSource;
    public final AccountListItemBinding binding;
    public final TextView accountItemName;
    public final TextView infoRowExtra;
    public final TextView endInfoRow0;
    public final TextView startInfoRow0;
    public final TextView currentBalance;
    public final TextView accountPlanDates;
    public final OutlineProgressBar balanceProgress;
    public final LinearLayout accountLayout;

    public ExpandableAccountItemView(Context context, ProfileViewModel profileSource) {
        super(context, null, 0, 0);
        this.profileSource = profileSource;
        AccountListItemBinding inflate = AccountListItemBinding.inflate(LayoutInflater.from(context), this, true);
        View view = inflate.included.accountLayout;
        Intrinsics.checkNotNullExpressionValue(view, "it.included.accountLayout");
        // Drops the included summary's bottom padding so the action list follows directly below
        // it.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
        this.binding = inflate;
        // Each included view is cached so the base-class getters can return it without going
        // through the binding.
        TextView textView = this.binding.included.accountItemName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.included.accountItemName");
        this.accountItemName = textView;
        TextView textView2 = this.binding.included.infoRowExtra;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.included.infoRowExtra");
        this.infoRowExtra = textView2;
        TextView textView3 = this.binding.included.endInfoRow0;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.included.endInfoRow0");
        this.endInfoRow0 = textView3;
        TextView textView4 = this.binding.included.startInfoRow0;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.included.startInfoRow0");
        this.startInfoRow0 = textView4;
        TextView textView5 = this.binding.included.currentBalance;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.included.currentBalance");
        this.currentBalance = textView5;
        TextView textView6 = this.binding.included.accountPlanDates;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.included.accountPlanDates");
        this.accountPlanDates = textView6;
        OutlineProgressBar outlineProgressBar = this.binding.included.balanceProgress;
        Intrinsics.checkNotNullExpressionValue(outlineProgressBar, "binding.included.balanceProgress");
        this.balanceProgress = outlineProgressBar;
        LinearLayout linearLayout = this.binding.included.accountLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.included.accountLayout");
        this.accountLayout = linearLayout;
    }

    public final Function2<Account, AccountAction, Unit> getOnActionHandler() {
        Function2<? super Account, ? super AccountAction, Unit> function2 = this.onActionHandler;
        if (function2 != null) {
            return (Function2) function2;
        }
        // Reading before setOnActionHandler throws UninitializedPropertyAccessException, so the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("onActionHandler");
        throw null;
    }

    public final void setOnActionHandler(Function2<? super Account, ? super AccountAction, Unit> function2) {
        // Null is rejected, so once a handler is set it can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.onActionHandler = function2;
    }

    public final AccountListItemBinding getBinding() {
        return this.binding;
    }

    @Override
    public TextView getAccountItemName() {
        return this.accountItemName;
    }

    @Override
    public TextView getInfoRowExtra() {
        return this.infoRowExtra;
    }

    @Override
    public TextView getEndInfoRow0() {
        return this.endInfoRow0;
    }

    @Override
    public TextView getStartInfoRow0() {
        return this.startInfoRow0;
    }

    @Override
    public TextView getCurrentBalance() {
        return this.currentBalance;
    }

    @Override
    public TextView getAccountPlanDates() {
        return this.accountPlanDates;
    }

    @Override
    public OutlineProgressBar getBalanceProgress() {
        return this.balanceProgress;
    }

    @Override
    public LinearLayout getAccountLayout() {
        return this.accountLayout;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void bindAccount() {
        // With no account nothing runs, not even the base binding.
        Account account = getAccount();
        if (account != null) {
            // The base binding runs first and already wires the row click to notifyAccountClicked.
            super.bindAccount();
            // Clearing first keeps repeated binds of a reused row from piling up duplicate
            // actions.
            this.binding.actionsLayout.removeAllViews();
            // The order is Details; then, for HSA accounts, Contributions, one investments entry
            // and HSA Advance; then Transactions, Connected Cash, Preferences and High Yield.
            // Example: an HSA with investments available in the DRIVE state, not advance-eligible,
            // with auto-pay on and no cash or high-yield conditions, gives Details, Contributions,
            // Investments web portal, Transactions, Preferences.
            addAction(this, AccountAction.DETAILS);
            if (account.isHSA()) {
                addAction(this, AccountAction.CONTRIBUTIONS);
                if (account.isInvestmentAvailable()) {
                    InvestSolutionState investmentSolutionState = account.getInvestmentSolutionState();
                    // Only the DEVENIR and DRIVE states add an entry; any other state adds none.
                    switch (investmentSolutionState) {
                        case DEVENIR:
                            addAction(this, AccountAction.INVESTMENTS);
                            break;
                        case DRIVE:
                            addAction(this, AccountAction.INVESTMENTS_WEB_PORTAL);
                            break;
                        default:
                            break;
                    }
                }
                if (account.isHSAAdvanceEligible()) {
                    addAction(this, AccountAction.HSA_ADVANCE);
                }
            }
            addAction(this, AccountAction.TRANSACTIONS);
            ProfileViewModel profileSource2 = this.profileSource;
            // Without a profile source the method list is empty, so the card check below fails.
            List availableReimbursementMethods = profileSource2 != null ? profileSource2.getAvailableReimbursementMethods() : EmptyList.INSTANCE;
            ReimbursementMethod cardReimbursementMethod = ReimbursementMethod.CARD;
            if (availableReimbursementMethods.contains(cardReimbursementMethod)) {
                ProfileViewModel profileSource3 = this.profileSource;
                ProfileUser profileUser;
                ReimbursementMethod reimbursementMethod;
                if (profileSource3 != null && (profileUser = profileSource3.profileUser) != null) {
                    reimbursementMethod = profileUser.getReimbursementMethod();
                } else {
                    reimbursementMethod = null;
                }
                // Added only when card is offered and the user already has a reimbursement method
                // other than card; a user with no method, or with card, gets nothing.
                if (reimbursementMethod != null && this.profileSource.profileUser.getReimbursementMethod() != cardReimbursementMethod) {
                    addAction(this, AccountAction.CONNECTED_CASH);
                }
            }
            // Either flag is enough to add Preferences.
            if (account.isAutoPayEnabled() || account.isAutoReimbursementEnabled()) {
                addAction(this, AccountAction.PREFERENCES);
            }
            // Eligibility or an existing opt-in is enough to add High Yield.
            if (account.getHighYieldEligibility() || account.getHighYieldOptIn()) {
                addAction(this, AccountAction.HIGH_YIELD);
            }
            // Hidden as INVISIBLE, so the button still holds its space. In practice Details
            // is always added, so the count is never zero here.
            this.binding.collapseExpandButton.setVisibility(this.binding.actionsLayout.getChildCount() == 0 ? View.INVISIBLE : View.VISIBLE);
            // The button takes the same path as the row, so it also reports a row click.
            this.binding.collapseExpandButton.setOnClickListener(view -> notifyAccountClicked());
        }
    }

    /**
     * Static helper that takes the row explicitly; each call creates a new action view, labels it,
     * appends it to the list and wires its click.
     */
    public static void addAction(ExpandableAccountItemView expandableAccountItemView, AccountAction action) {
        Context context = expandableAccountItemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AccountActionItemView accountActionItemView = new AccountActionItemView(context);
        // setLabel also decides whether this action's icon shows.
        accountActionItemView.setLabel(action.getResId());
        expandableAccountItemView.binding.actionsLayout.addView(accountActionItemView);
        // The handler and the account are read at tap time, so a later setOnActionHandler or
        // setAccount still takes effect.
        accountActionItemView.setOnClickListener(view -> expandableAccountItemView.getOnActionHandler().invoke(expandableAccountItemView.getAccount(), action));
    }

    @Override
    public final void notifyAccountClicked() {
        // The base callback runs before the toggle, so it sees the list as it was before the tap.
        super.notifyAccountClicked();
        LinearLayout linearLayout = this.binding.actionsLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.actionsLayout");
        // Toggle the actions and point the arrow accordingly
        linearLayout.setVisibility(this.binding.actionsLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        this.binding.collapseExpandButton.setImageResource(this.binding.actionsLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
    }

    /**
     * Sets the state directly instead of toggling: true hides the list and shows the down arrow,
     * false shows it with the up arrow. It does not call the row click callback.
     */
    public final void setCollapsed(boolean collapsed) {
        LinearLayout linearLayout = this.binding.actionsLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.actionsLayout");
        ViewUtils.setVisible(linearLayout, !collapsed);
        this.binding.collapseExpandButton.setImageResource(collapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    }
}
