/*
 * Builds a ContributionForSubmit from the view model's contribution form state and sends it
 * through the provider with the user's identifiers, returning the provider's untyped result. The
 * chosen date goes into the request twice as a yyyyMMdd string and once as a Date at local
 * midnight, and the amount is also sent twice. The withdrawal account supplies both a copied
 * bank-account record and its key as a number, which falls back to 0 when no account is chosen.
 */
package contribution

import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.contributions.ContributionForSubmit
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionStatus
import com.dorroVel.fismobile.repository.model.user.UserInfo
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

suspend fun ContributionViewModel.submitContribution(userInfo: UserInfo, account: Account): Any? {
    val contributionYear = contribution.contributionYear
    val contributionDateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US)
    // The !! makes a missing contribution date throw before any request is built or sent.
    val contributionDate = contributionDateFormatter.format(contribution.contributionDate.get()!!)
    // The cast is to a nullable type, so an unset withdrawal account yields null, while a value of
    // another type throws ClassCastException.
    val withdrawFromAccount = contribution.withdrawalAccount.get() as ExternalBankAccountInfo?
    val ownerContributionAmount = contribution.contributionAmount.get(0.0)
    val contributionRequest = ContributionForSubmit(
        ownerContributionAmount.toDouble(),
        ownerContributionAmount.toDouble(),
        contributionDate,
        contributionDate,
        contribution.contributionDate.get()?.let { Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) },
        withdrawFromAccount?.let {
            // The request gets a new ExternalBankAccountInfo built field by field from the
            // selected account, not the selected object itself.
            ExternalBankAccountInfo(
                it.bankAccountStatusCdeEnumeration,
                it.bankAcctTypeCdeEnumeration,
                it.extBankAcctKey,
                it.bankAccountNumber,
                it.bankRoutingNumber,
                it.bankAcctNickName,
                it.bankAccountName,
                it.dataPartnerId,
                it.confirmDte,
                it.tpaId
            )
        },
        withdrawFromAccount?.extBankAcctKey?.toLong() ?: 0,
        account.flexKey,
        contributionRequestStatus = PendingContributionStatus.PENDING.value,
        contributionYear = contributionYear.value,
        tpaId = withdrawFromAccount?.tpaId,
    )
    Logger.log(userInfo, "Sending request")
    return contributionsProvider.submitContribution(
        userInfo.pan,
        userInfo.tpaId,
        userInfo.employerId,
        userInfo.employeeId,
        contributionRequest
    )
}
