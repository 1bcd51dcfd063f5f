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

/**
 * Base for account list rows. Subclasses provide the views, and this class fills them from the
 * bound Account.
 */
public abstract class AccountItemView extends LinearLayout {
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
     * Setting an account triggers a bind right away; null leaves the old content on screen.
     */
    public final void setAccount(Account account2) {
        this.account = account2;
        bindAccount();
    }

    @SuppressLint({"SetTextI18n"})
    public void bindAccount() {
        Account account2 = this.account;
        if (account2 != null) {
            getAccountItemName().setText(account2.getDisplayHeader());
            if (AccountDisplay.showsPlanDates(account2)) {
                String str = "";
                // A missing date formats as an empty string, so the text can read as "start - " or
                // " - end".
                String startValue = DateFormatter.format(account2.getPlanStartDateAsDate());
                if (startValue == null) {
                    startValue = str;
                }
                String endValue = DateFormatter.format(account2.getPlanEndDateAsDate());
                if (endValue != null) {
                    str = endValue;
                }
                ViewUtils.show(getAccountPlanDates());
                getAccountPlanDates().setText(startValue + " - " + str);
            } else {
                ViewUtils.hide(getAccountPlanDates());
            }
            // 0 is VISIBLE and 8 is GONE; setTextOrGone may still hide the view if the text is
            // empty.
            getCurrentBalance().setVisibility(AccountDisplay.showsCurrentBalance(account2) ? 0 : 8);
            if (AccountDisplay.showsCurrentBalance(account2)) {
                ViewUtils.setTextOrGone(getCurrentBalance(), AccountDisplay.currentBalanceText(account2));
            }
            ViewUtils.setTextOrGone(getStartInfoRow0(), AccountDisplay.startInfoText(account2));
            ViewUtils.setTextOrGone(getEndInfoRow0(), AccountDisplay.endInfoText(account2));
            ViewUtils.setTextOrGone(getInfoRowExtra(), AccountDisplay.extraInfoText(account2));
            getBalanceProgress().setVisibility(AccountDisplay.showsBalanceProgress(account2) ? 0 : 8);
            Pair<Number, Number> c = AccountDisplay.balanceProgress(account2);
            // With no progress pair, the bar keeps its previous values, which can come from a
            // recycled binding.
            if (c != null) {
                ViewUtils.bindProgress(getBalanceProgress(), c);
            }
            getAccountItemName().setTextColor(ContextCompat.getColor(getContext(), AccountDisplay.nameColorRes(account2)));
            getAccountPlanDates().setTextColor(ContextCompat.getColor(getContext(), AccountDisplay.nameColorRes(account2)));
            // Dormant accounts use a different progress drawable; the name and dates use the same
            // colour resource.
            Drawable drawableProgress = ContextCompat.getDrawable(getContext(), account2.isDormant() ? R.drawable.progress_bar_dormant : R.drawable.progress_bar);
            if (drawableProgress != null) {
                getBalanceProgress().setProgressDrawable(drawableProgress);
            }
            getAccountLayout().setOnClickListener(view -> notifyAccountClicked());
        }
    }

    public final Function1<Account, Unit> getOnAccountClicked() {
        return (Function1<Account, Unit>) this.onAccountClicked;
    }

    public final void setOnAccountClicked(Function1<? super Account, Unit> function1) {
        this.onAccountClicked = function1;
    }

    /**
     * Passes the account to the callback, which may be null when nothing is bound; does nothing if
     * no callback is set.
     */
    public void notifyAccountClicked() {
        Function1<? super Account, Unit> function1 = this.onAccountClicked;
        if (function1 != null) {
            function1.invoke(this.account);
        }
    }
}
