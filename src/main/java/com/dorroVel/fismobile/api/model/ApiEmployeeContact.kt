package com.dorroVel.fismobile.api.model

/** The employer's contact details for the employee. */
data class ApiEmployeeContact(val contactNotes: String?, val contactPhone: String?, val contactURL: String?)

/** One reimbursement method the employee may choose. */
data class ApiReimbursementMethod(val Code: Int?, val Description: String?)
