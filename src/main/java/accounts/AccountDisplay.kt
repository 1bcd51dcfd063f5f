package accounts

import format.DateFormatter
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.SmartHsaApplication
import com.dorroVel.fismobile.repository.model.account.Account

/**
 * What an account row shows: an HSA its balance and what is available; a spending account also
 * its plan dates, its annual election and how much of it is left (the progress bar).
 */
object AccountDisplay {
    /**
     * One currency format for every amount. text() passes the formatted amount as the string
     * resource's only argument.
     */
    private fun money(amount: Double) = DateFormatter.formatCurrency(amount)
    private fun text(res: Int, amount: Double) = SmartHsaApplication.get().getString(res, money(amount))

    @JvmStatic fun showsPlanDates(account: Account) = !account.isHSA
    /**
     * Every account shows its balance, HSA or not.
     */
    @JvmStatic fun showsCurrentBalance(account: Account) = true
    @JvmStatic fun currentBalanceText(account: Account) = money(account.balance)
    @JvmStatic fun startInfoText(account: Account) = text(R.string.account_available, account.availableBalance)
    @JvmStatic fun endInfoText(account: Account) = if (account.isHSA) null else text(R.string.account_election, account.annualElection)
    @JvmStatic fun extraInfoText(account: Account) = if (account.isDormant) SmartHsaApplication.get().getString(R.string.account_dormant) else null
    /**
     * Only spending accounts with a positive election get a bar. A zero or negative election shows
     * none.
     */
    @JvmStatic fun showsBalanceProgress(account: Account) = !account.isHSA && account.annualElection > 0
    /**
     * The pair is (available, election). For example, 250.0 to 1000.0 is a bar one quarter full.
     * Null whenever no bar is shown.
     */
    @JvmStatic fun balanceProgress(account: Account): Pair<Number, Number>? =
        if (showsBalanceProgress(account)) account.availableBalance to account.annualElection else null
    /**
     * Dormant accounts get their own name colour and the dormant note in extraInfoText.
     */
    @JvmStatic fun nameColorRes(account: Account) = if (account.isDormant) R.color.account_dormant else R.color.account_name
}
