/*
 * Reads and changes the bank accounts that fund an HSA. Data partners are read first, because bank
 * accounts are fetched per dataPartnerId and mapped either to HsaContributionAccount or to
 * ExternalBankAccountInfo. Reads use ApiAccountsService, while deletes and additions use
 * AccountsServiceGateway with the pan. addLinkedAccount copies the account with dataPartnerId
 * replaced by productPartnerId, leaving the caller's object as it was, and awaits the returned
 * Retrofit call.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.account.toApiExternalBankAccount
import com.dorroVel.fismobile.repository.model.account.toExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount
import com.dorroVel.fismobile.repository.model.profile.toHsaContributionAccount
import retrofit2.await

/** The HSA's data partners and the bank accounts that fund the HSA through them. */
class ParticipantHsaProvider(private val service: ApiAccountsService, val apiGateway: AccountsServiceGateway) {
    suspend fun getDataPartners(tpaId: String, employerId: String, employeeId: String) =
        service.dataPartners(tpaId, employerId, employeeId)

    /**
     * Every call fetches again; this method and the external-account one make separate requests
     * for the same accounts.
     */
    suspend fun getBankAccounts(tpaId: String, employerId: String, employeeId: String, dataPartnerId: String): List<HsaContributionAccount> =
        service.bankAccounts(tpaId, employerId, employeeId, dataPartnerId).map { it.toHsaContributionAccount() }

    /** The same accounts in the form a contribution draws from. */
    suspend fun getExternalBankAccounts(tpaId: String, employerId: String, employeeId: String, dataPartnerId: String) =
        service.bankAccounts(tpaId, employerId, employeeId, dataPartnerId).map { it.toExternalBankAccountInfo() }

    /**
     * The account is identified only by its numeric contribution account id.
     */
    suspend fun deleteAccount(pan: String, tpaId: String, employerId: String, employeeId: String, contributionAccountId: Int) =
        apiGateway.deleteAccount(pan, tpaId, employerId, employeeId, contributionAccountId)

    /** Adds [account] as a contribution account of the HSA held by [productPartnerId]. */
    suspend fun addLinkedAccount(
        pan: String, tpaId: String, employerId: String, employeeId: String, productPartnerId: String, account: ExternalBankAccountInfo,
    ) = apiGateway.addAccount(pan, tpaId, employerId, employeeId, account.copy(dataPartnerId = productPartnerId).toApiExternalBankAccount()).await()
}
