package com.dorroVel.fismobile.api.model

import java.util.Date

/**
 * Every property is nullable, so a payload that omits any field still yields an instance and
 * callers must handle null for each one. The PascalCase names are kept as the property names, so a
 * reflection-based JSON mapper binds them to keys spelled the same way. BirthDate and LastUpdated
 * are typed as Date, while EligibilityDate and TerminationDate stay as raw strings and are not
 * parsed here.
 */
data class ApiEmployeeResponse(
    val AddressLine1: String?,
    val AddressLine2: String?,
    val BankAccountNumber: String?,
    val BankAccountTypeCode: Int?,
    val BankName: String?,
    val BankRoutingNumber: String?,
    val BirthDate: Date?,
    val CardNumber: String?,
    val CardReimbAvail: Boolean?,
    val City: String?,
    val Country: String?,
    val DentalCoverage: String?,
    val DentalID: String?,
    val Division: String?,
    val DriverLicenceNumber: String?,
    val EligibilityDate: String?,
    val Email: String?,
    val EmployeeSSN: String?,
    val EmployeeStatus: Int?,
    val EmployerName: String?,
    val EndStageRenalDisease: Boolean?,
    val FirstName: String?,
    val Gender: Int?,
    val HealthPlanID: String?,
    val HealthcareCoverageDefault: String?,
    val HearingCoverage: String?,
    val HighDeductableHealthPlanEligible: Boolean?,
    val HospitalCoverage: String?,
    val LastName: String?,
    val LastUpdated: Date?,
    val MaritalStatus: Int?,
    val MedicalCoverage: String?,
    val MedicareBeneficiary: Int?,
    val MedicareID: String?,
    val MiddleInitial: String?,
    val MobileNumber: String?,
    val MotherMaidenName: String?,
    val PBMID: String?,
    val PersonCode: String?,
    val PharmacyCoverage: String?,
    val Phone: String?,
    val Prefix: String?,
    val ProcessingNotes: String?,
    val ReimbursementMethod: Int?,
    val ReimbursementMethodList: List<ApiReimbursementMethod>?,
    val Remarks: String?,
    val ShippingAddressCity: String?,
    val ShippingAddressCountry: String?,
    val ShippingAddressLine1: String?,
    val ShippingAddressLine2: String?,
    val ShippingAddressState: String?,
    val ShippingAddressZip: String?,
    val State: String?,
    val TerminationDate: String?,
    val UserDefinedField: String?,
    val VisionCoverage: String?,
    val VisionID: String?,
    val Zip: String?,
    val BankAcctValStatus: Int?,
    val BankAcctValStatusDesc: String?
)
