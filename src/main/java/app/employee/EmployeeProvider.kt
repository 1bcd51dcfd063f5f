/*
 * Reads an employee record through ApiEmployeeService and turns it into a ProfileUser or an
 * EmployeeContact. It also changes parts of that record through EmployeeApiServiceGateway. Every
 * update method first fetches the current record, copies it with only the chosen fields replaced,
 * sends the whole copy to the gateway, and maps the record the gateway returns, so untouched
 * fields go back with their fetched values. The caller's isPrimary flag goes straight into
 * toProfile. The class keeps no state beyond its two services.
 */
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
 * Reads go through api; writes go through apiGateway, which also takes a pan.
 */
class EmployeeProvider(
    private val api: ApiEmployeeService,
    val apiGateway: EmployeeApiServiceGateway,
) {
    suspend fun employee(
        tpaId: String,
        employerId: String,
        employeeId: String,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(tpaId, employerId, employeeId)
        logDebug("Employee response: $employee")
        // isPrimary comes from the caller rather than the response.
        return employee.toProfile(isPrimary)
    }

    suspend fun employeeContact(
        tpaId: String,
        employerId: String,
        employeeId: String,
    ): EmployeeContact {
        val employeeContact = api.employeeContact(tpaId, employerId, employeeId)
        // Only the notes, phone and URL of the contact response are kept, under the
        // EmployeeContact field names.
        return EmployeeContact(
            notes = employeeContact.contactNotes,
            telePhone = employeeContact.contactPhone,
            url = employeeContact.contactURL,
        )
    }

    suspend fun updateEmployeeEmail(
        pan: String,
        tpaId: String,
        employerId: String,
        employeeId: String,
        email: String,
        isPrimary: Boolean,
    ): ProfileUser {
        // The fresh fetch supplies every other field, so Email is the only field that differs in
        // what is sent.
        val employee = api.employee(tpaId, employerId, employeeId)
        val updatedEmployee = apiGateway.updateEmployee(pan, tpaId, employerId, employeeId, employee.copy(Email = email))
        return updatedEmployee.toProfile(isPrimary)
    }

    suspend fun updateEmployeeReimbursementMethod(
        pan: String,
        tpaId: String,
        employerId: String,
        employeeId: String,
        reimbursementMethod: ReimbursementMethod,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(tpaId, employerId, employeeId)
        // The enum is stored on the record as its Int code.
        val updatedEmployee = apiGateway.updateEmployee(pan, tpaId, employerId, employeeId, employee.copy(ReimbursementMethod = reimbursementMethod.toInt()))
        return updatedEmployee.toProfile(isPrimary)
    }

    /**
     * Replaces the bank fields and reimbursement method in one write. A null argument is written
     * as null, so passing no account number clears the stored one rather than keeping it.
     */
    suspend fun updateEmployeeShort(
        pan: String,
        tpaId: String,
        employerId: String,
        employeeId: String,
        accountNumber: String?,
        routingNumber: String?,
        bankName: String?,
        bankAccountType: AccountType?,
        reimbursementMethod: ReimbursementMethod,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(tpaId, employerId, employeeId)
        // A null bankAccountType leaves BankAccountTypeCode null.
        val updatedEmployee = apiGateway.updateEmployee(
            pan,
            tpaId,
            employerId,
            employeeId,
            employee.copy(
                BankAccountNumber = accountNumber,
                ReimbursementMethod = reimbursementMethod.toInt(),
                BankAccountTypeCode = bankAccountType?.value,
                BankRoutingNumber = routingNumber,
                BankName = bankName,
            )
        )
        return updatedEmployee.toProfile(isPrimary)
    }

    /**
     * Overwrites every address and contact field with the arguments, nulls included. mobile and
     * accountNumber default to null, so leaving them out clears those fields on the record. A null
     * reimbursementMethod is also written as null.
     */
    suspend fun updateEmployeeFull(
        pan: String,
        tpaId: String,
        employerId: String,
        employeeId: String,
        reimbursementMethod: ReimbursementMethod?,
        email: String?,
        address1: String?,
        address2: String?,
        city: String?,
        state: String?,
        zip: String?,
        phone: String?,
        mobile: String? = null,
        fax: String?,
        bankName: String?,
        accountNumber: String? = null,
        routingNumber: String?,
        accountName: String?,
        accountType: String?,
        accountCheckingSavingsAcctFlag: String?,
        hasBankInfo: Boolean,
        isPrimary: Boolean,
    ): ProfileUser {
        val employee = api.employee(tpaId, employerId, employeeId)

        // With hasBankInfo false, every bank field is sent as an empty string and the type code as
        // 0. With it true, accountType is parsed, so "1" becomes 1 and non-numeric text becomes
        // null.
        val updatedEmployee = apiGateway.updateEmployee(
            pan = pan,
            tpaId = tpaId,
            employerId = employerId,
            employeeId = employeeId,
            employee = employee.copy(
                Email = email,
                AddressLine1 = address1,
                AddressLine2 = address2,
                City = city,
                State = state,
                Zip = zip,
                // Without bank info the country is cleared; otherwise a blank country falls back to "US".
                Country = if (hasBankInfo) {
                    // For example, a stored Country of "  " is sent as "US", while a stored "CA"
                    // is kept.
                    if (employee.Country.isNullOrBlank()) "US" else employee.Country
                } else {
                    ""
                },
                Phone = phone,
                MobileNumber = mobile,
                Fax = fax,
                ReimbursementMethod = reimbursementMethod?.toInt(),
                BankName = if (hasBankInfo) bankName else "",
                BankAccountNumber = if (hasBankInfo) accountNumber else "",
                BankRoutingNumber = if (hasBankInfo) routingNumber else "",
                BankAccountName = if (hasBankInfo) accountName else "",
                BankAccountTypeCode = if (hasBankInfo) accountType?.toIntOrNull() else 0,
            )
        )
        return updatedEmployee.toProfile(isPrimary)
    }
}
