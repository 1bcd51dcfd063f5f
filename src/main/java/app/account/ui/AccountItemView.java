/*
 * Base for account list rows. Subclasses supply the concrete text, progress and layout views
 * through the abstract getters, and this class fills them from an Account. Those getters must
 * already return views when an account is set. setAccount calls bindAccount straight away, which
 * writes the name, plan dates, balance, info rows and progress, colours the texts, picks the
 * progress drawable and wires a click on the row layout to notifyAccountClicked. That method
 * passes the current account to the optional onAccountClicked callback. Subclasses may override
 * bind and notify to add their own behaviour.
 */
package app.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.repository.model.account.Account;
import com.dorroVel.fismobile.view.OutlineProgressBar;

import accounts.AccountDisplay;

import format.DateFormatter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import views.ViewUtils;

public abstract class AccountItemView extends LinearLayout {
    /**
     * Holds the account last set, so that click callbacks report the account currently shown.
     */
    public Account account;
    public Function1<? super Account, Unit> onAccountClicked;

    public abstract TextView getAccountItemName();

    public abstract View getAccountLayout();

    public abstract TextView getAccountPlanDates();

    public abstract OutlineProgressBar getBalanceProgress();

    public abstract TextView getCurrentBalance();

    public abstract TextView getEndInfoRow0();

    public abstract TextView getInfoRowExtra();

    public abstract TextView getStartInfoRow0();

    public AccountItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final Account getAccount() {
        return this.account;
    }

    /**
     * Rebinds at once; passing null leaves the views showing the previous account, because
     * bindAccount does nothing without one.
     */
    public final void setAccount(Account account) {
        this.account = account;
        bindAccount();
    }

    @SuppressLint({"SetTextI18n"})
    public void bindAccount() {
        Account account = this.account;
        if (account != null) {
            getAccountItemName().setText(account.getDisplayHeader());
            if (AccountDisplay.showsPlanDates(account)) {
                // A missing date formats to null and shows as empty text, so a start date with no
                // end date gives "<start> - " with nothing after the dash.
                String endText = "";
                String startValue = DateFormatter.format(account.getPlanStartDateAsDate());
                if (startValue == null) {
                    startValue = "";
                }
                String endValue = DateFormatter.format(account.getPlanEndDateAsDate());
                if (endValue != null) {
                    endText = endValue;
                }
                ViewUtils.show(getAccountPlanDates());
                getAccountPlanDates().setText(startValue + " - " + endText);
            } else {
                ViewUtils.hide(getAccountPlanDates());
            }
            // setTextOrGone may still hide the view if the text is
            // empty.
            getCurrentBalance().setVisibility(AccountDisplay.showsCurrentBalance(account) ? View.VISIBLE : View.GONE);
            if (AccountDisplay.showsCurrentBalance(account)) {
                ViewUtils.setTextOrGone(getCurrentBalance(), AccountDisplay.currentBalanceText(account));
            }
            ViewUtils.setTextOrGone(getStartInfoRow0(), AccountDisplay.startInfoText(account));
            ViewUtils.setTextOrGone(getEndInfoRow0(), AccountDisplay.endInfoText(account));
            ViewUtils.setTextOrGone(getInfoRowExtra(), AccountDisplay.extraInfoText(account));
            getBalanceProgress().setVisibility(AccountDisplay.showsBalanceProgress(account) ? View.VISIBLE : View.GONE);
            // The bar is bound only when a pair comes back; otherwise it keeps the values it
            // already had.
            Pair<Number, Number> progress = AccountDisplay.balanceProgress(account);
            if (progress != null) {
                ViewUtils.bindProgress(getBalanceProgress(), progress);
            }
            // The name and the plan dates share one colour resource chosen per account.
            getAccountItemName().setTextColor(ContextCompat.getColor(getContext(), AccountDisplay.nameColorRes(account)));
            getAccountPlanDates().setTextColor(ContextCompat.getColor(getContext(), AccountDisplay.nameColorRes(account)));
            // Dormant accounts get their own progress drawable; if the lookup returns null, the
            // current drawable stays.
            Drawable drawableProgress = ContextCompat.getDrawable(getContext(), account.isDormant() ? R.drawable.progress_bar_dormant : R.drawable.progress_bar);
            if (drawableProgress != null) {
                getBalanceProgress().setProgressDrawable(drawableProgress);
            }
            // Each bind replaces the listener, so rebinding does not stack handlers.
            getAccountLayout().setOnClickListener(view -> notifyAccountClicked());
        }
    }

    public final Function1<Account, Unit> getOnAccountClicked() {
        // Narrows the stored wildcard type with an unchecked cast; returns null when no listener
        // is set.
        return (Function1<Account, Unit>) this.onAccountClicked;
    }

    public final void setOnAccountClicked(Function1<? super Account, Unit> listener) {
        this.onAccountClicked = listener;
    }

    /**
     * Passes the field as it is now, which can be null if setAccount(null) followed an earlier
     * bind.
     */
    public void notifyAccountClicked() {
        Function1<? super Account, Unit> listener = this.onAccountClicked;
        if (listener != null) {
            listener.invoke(this.account);
        }
    }
}
