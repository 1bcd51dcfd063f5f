/*
 * Holds contact notes, a phone number and a link, each of which may be null.
 */
package com.dorroVel.fismobile.repository.model.contactus

data class EmployeeContact(val notes: String?, val telePhone: String?, val url: String?)
