/*
 * Builds an external bank account validation request from the three amounts on the form and the
 * external account's data partner id and key, converts it to the API form, and sends it with the
 * user's identifiers to the participant HSA gateway. Whatever the gateway returns is passed back
 * untyped.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountValidationRequest
import com.dorroVel.fismobile.repository.model.account.toApiExternalBankAccountValidationRequest
import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun AccountValidationViewModel.accountValidation(info: UserInfo): Any? {
    // The user's employeeId is sent as participantId, and tpaId goes both as the tpa argument and
    // inside the request body.
    return participantHsaProvider.apiGateway.validateAccount(
        pan = info.pan,
        tpa = info.tpaId,
        employerId = info.employerId,
        participantId = info.employeeId,
        request = ExternalBankAccountValidationRequest(
            form.firstAmount.value().toDouble(),
            form.secondAmount.value().toDouble(),
            form.thirdAmount.value().toDouble(),
            externalAccount.dataPartnerId,
            externalAccount.key,
            info.tpaId
        ).toApiExternalBankAccountValidationRequest()
    )
}
