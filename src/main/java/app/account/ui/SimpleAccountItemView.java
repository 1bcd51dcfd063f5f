/*
 * Plain account row with no action list. It inflates its own layout, caches each view the base
 * class needs and returns them through the getters, leaving all binding to AccountItemView. Every
 * field is assigned in the constructor, before any account can be set, so the first bindAccount
 * already finds every view. The cached views come from the binding's top level rather than from an
 * included layout.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroVel.fismobile.view.OutlineProgressBar;

import databinding.AccountListSimpleItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleAccountItemView extends AccountItemView {
    /**
     * Kept so callers can reach the whole inflated layout through getBinding, beyond the views the
     * getters expose.
     */
    public final AccountListSimpleItemBinding binding;
    public final TextView accountItemName;
    public final TextView infoRowExtra;
    public final TextView endInfoRow0;
    public final TextView startInfoRow0;
    public final TextView currentBalance;
    public final TextView accountPlanDates;
    public final OutlineProgressBar balanceProgress;
    public final LinearLayout accountLayout;

    public final AccountListSimpleItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Each getter returns its cached field directly, so repeated binds never look views up again.
     */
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

    /**
     * The covariant LinearLayout return still satisfies the base getter that returns View.
     */
    @Override
    public LinearLayout getAccountLayout() {
        return this.accountLayout;
    }

    /**
     * Takes only a context; no attributes and no default style reach the base constructor.
     */
    public SimpleAccountItemView(Context context) {
        super(context, null, 0, 0);
        // With attachToRoot true, the layout's views become children of this row.
        AccountListSimpleItemBinding inflate = AccountListSimpleItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Each check throws during construction if the layout lacks that view, so a missing id
        // fails here rather than during the first bind.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        TextView textView = this.binding.accountItemName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.accountItemName");
        this.accountItemName = textView;
        TextView textView2 = this.binding.infoRowExtra;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.infoRowExtra");
        this.infoRowExtra = textView2;
        TextView textView3 = this.binding.endInfoRow0;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.endInfoRow0");
        this.endInfoRow0 = textView3;
        TextView textView4 = this.binding.startInfoRow0;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.startInfoRow0");
        this.startInfoRow0 = textView4;
        TextView textView5 = this.binding.currentBalance;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.currentBalance");
        this.currentBalance = textView5;
        TextView textView6 = this.binding.accountPlanDates;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.accountPlanDates");
        this.accountPlanDates = textView6;
        OutlineProgressBar outlineProgressBar = this.binding.balanceProgress;
        Intrinsics.checkNotNullExpressionValue(outlineProgressBar, "binding.balanceProgress");
        this.balanceProgress = outlineProgressBar;
        // This layout is the click target that the base class wires in bindAccount.
        LinearLayout linearLayout = this.binding.accountLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.accountLayout");
        this.accountLayout = linearLayout;
    }
}
