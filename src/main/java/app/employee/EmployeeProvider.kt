package app.employee

import com.dorroVel.fismobile.api.service.ApiEmployeeService
import com.dorroVel.fismobile.api.sma_service.EmployeeApiServiceGateway
import com.dorroVel.fismobile.repository.model.contactus.EmployeeContact
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.repository.model.profile.toProfile
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.repository.model.reimbursement.toInt
import logging.logDebug

/**
 * Maps employee service responses to ProfileUser, and builds every update from a freshly fetched
 * employee record.
 */
class EmployeeProvider(
    private val api: ApiEmployeeService,
    private val apiGateway: EmployeeApiServiceGateway,
) {
    suspend fun employee(
        userId: String,
        firstName: String,
        lastName: String,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(userId, firstName, lastName)
        // The whole response is logged at debug level, including any contact or bank fields it
        // contains.
        logDebug("Employee response: $employee")
        // firstName, lastName and isPrimary come from the caller rather than the response, so the
        // profile carries whatever was passed in.
        return employee.toProfile(firstName, lastName, isPrimary)
    }

    suspend fun employeeContact(
        clientId: String,
        employeeID: String,
        userId: String,
    ): EmployeeContact {
        val employeeContact = api.employeeContact(clientId, employeeID, userId)
        return EmployeeContact(
            notes = employeeContact.contactNotes,
            telePhone = employeeContact.contactPhone,
            url = employeeContact.contactURL,
        )
    }

    suspend fun updateEmployeeEmail(
        clientId: String,
        userId: String,
        firstName: String,
        lastName: String,
        email: String,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(userId, firstName, lastName)
        // Read-modify-write: every update method reads through api but writes through apiGateway,
        // so a change made between the two calls is overwritten.
        val updatedEmployee = apiGateway.updateEmployee(clientId, userId, firstName, lastName, employee.copy(email = email))
        return updatedEmployee.toProfile(firstName, lastName, isPrimary)
    }

    suspend fun updateEmployeeReimbursementMethod(
        clientId: String,
        userId: String,
        firstName: String,
        lastName: String,
        reimbursementMethod: ReimbursementMethod,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(userId, firstName, lastName)
        val updatedEmployee = apiGateway.updateEmployee(clientId, userId, firstName, lastName, employee.copy(reimbursementMethod = reimbursementMethod.toInt()))
        return updatedEmployee.toProfile(firstName, lastName, isPrimary)
    }

    suspend fun updateEmployeeShort(
        clientId: String,
        userId: String,
        firstName: String,
        lastName: String,
        email: String?,
        telephone: String?,
        fax: String?,
        accountType: AccountType?,
        reimbursementMethod: ReimbursementMethod,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(userId, firstName, lastName)
        val updatedEmployee = apiGateway.updateEmployee(
            clientId,
            userId,
            firstName,
            lastName,
            employee.copy(
                emailAddress = email,
                reimbursementMethod = reimbursementMethod.toInt(),
                accountType = accountType?.value,
                phoneNumber = telephone,
                faxNumber = fax,
            )
        )
        return updatedEmployee.toProfile(firstName, lastName, isPrimary)
    }

    suspend fun updateEmployeeFull(
        clientId: String,
        userId: String,
        firstName: String,
        lastName: String,
        reimbursementMethod: ReimbursementMethod?,
        email: String?,
        addressLine2: String?,
        city: String?,
        state: String?,
        zip: String?,
        telephone: String?,
        mobile: String?,
        fax: String?,
        bankName: String?,
        accountNumber: String?,
        routingNumber: String?,
        accountName: String?,
        accountType: String?,
        hasBankInfo: Boolean,
        isPrimary: Boolean,
    ): ProfileUser {
        // The current record is fetched first so that fields not passed in keep their stored
        // values in the copy sent to the gateway.
        val employee = api.employee(userId, firstName, lastName)

        val updatedEmployee = apiGateway.updateEmployee(
            clientId = clientId,
            employeeID = userId,
            firstName = firstName,
            lastName = lastName,
            employee = employee.copy(
                email = email,
                addressLine2 = addressLine2,
                city = city,
                state = state,
                zip = zip,
                // Without bank info the country is cleared; otherwise a blank country falls back to "US".
                country = if (hasBankInfo) {
                    // With bank info, a null or blank stored country becomes "US" and any other
                    // stored value is kept; the caller never supplies a country here.
                    if (employee.country.isNullOrBlank()) "US" else employee.country
                } else {
                    ""
                },
                phone = telephone,
                mobile = mobile,
                fax = fax,
                reimbursementMethod = reimbursementMethod?.toInt(),
                bankName = if (hasBankInfo) bankName else "",
                accountNumber = if (hasBankInfo) accountNumber else "",
                routingNumber = if (hasBankInfo) routingNumber else "",
                accountName = if (hasBankInfo) accountName else "",
                bankAccountType = if (hasBankInfo) accountType else "",
            )
        )
        return updatedEmployee.toProfile(firstName, lastName, isPrimary)
    }
}
