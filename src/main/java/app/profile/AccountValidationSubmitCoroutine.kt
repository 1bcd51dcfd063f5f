/*
 * Submits the three form amounts to the employee service's validateProfile call as text with
 * exactly two decimals. Locale.US fixes the decimal point, so 1.5 is always sent as "1.50"
 * whatever the device locale is.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.UserInfo
import java.util.Locale

internal suspend fun AccountValidationViewModel.submitAccountValidation(info: UserInfo): Any? {
    val pan = info.pan
    val tpaId = info.tpaId
    val employerId = info.employerId
    val participantId = info.employeeId
    return employeeService.apiGateway.validateProfile(
        pan, tpaId, employerId, participantId,
        "%.2f".format(Locale.US, form.firstAmount.value().toDouble()),
        "%.2f".format(Locale.US, form.secondAmount.value().toDouble()),
        "%.2f".format(Locale.US, form.thirdAmount.value().toDouble())
    )
}
