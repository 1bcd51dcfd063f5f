/*
 * Saves the edited profile by passing every form field to employeeDataProvider.updateEmployeeFull,
 * with the record marked primary. Phone numbers are reduced to digits, the state index is turned
 * into a state code, and bank details are sent only when a first reimbursement is requested; the
 * provider's result is returned as Any?.
 */
package app.profile

import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun EditProfileViewModel.updateProfileCoroutine(user: UserInfo, values: EditProfileForm): Any? {
    // Each entry of R.array.states keeps only the text before its first '|', so an entry "A|B"
    // gives "A". values.state indexes this list, so a value outside its range throws.
    val states = context.resources.getStringArray(R.array.states).mapTo(mutableListOf()) { it.split("|")[0] }
    return with(employeeDataProvider) {
        // Phone, mobile and fax keep only their digits, so "(555) 123-4567" is sent as
        // "5551234567". Null text fields are sent as empty strings.
        updateEmployeeFull(
            pan = user.pan,
            tpaId = user.tpaId,
            employerId = user.employerId,
            employeeId = user.employeeId,
            reimbursementMethod = values.reimbursementMethod,
            email = values.email.value.orEmpty(),
            phone = values.phoneNumber.value
                .orEmpty()
                .trim()
                .filter(Char::isDigit),
            mobile = values.mobilePhone.value.orEmpty().filter(Char::isDigit),
            fax = values.faxNumber.value
                .orEmpty()
                .trim()
                .filter(Char::isDigit),
            address1 = values.addressLineOne.value.orEmpty(),
            address2 = values.addressLineTwo.value.orEmpty(),
            city = values.city.value.orEmpty(),
            state = states[values.state],
            zip = values.zip.value.orEmpty(),
            accountName = if (values.isRequestingFirstReimbursement) {
                // When no first reimbursement is requested, all five bank fields are sent as empty
                // strings and hasBankInfo is false.
                values.accountName.value.orEmpty()
            } else ""
            , bankName = if (values.isRequestingFirstReimbursement) {
                values.bankName.value.orEmpty()
            } else ""
            , accountType = if (values.isRequestingFirstReimbursement) {
                values.accountType.value.orEmpty()
            } else ""
            , accountCheckingSavingsAcctFlag = if (values.isRequestingFirstReimbursement) {
                // The checking-or-savings value is sent as its toString() text.
                values.accountCheckingOrSavings.toString()
            } else ""
            , routingNumber = if (values.isRequestingFirstReimbursement) {
                values.routingNumber.value.orEmpty()
            } else ""
            , hasBankInfo = values.isRequestingFirstReimbursement,
            isPrimary = true
        )
    }
}
