/*
 * Plain value holders for analytics and prescription data; equality, hashing and copies come from
 * the data class.
 */
package app.analytics

/** Parameters sent with analytics events. */
data class AnalyticsParams(val drugId: String?, val price: Double?, val longitude: Double?, val latitude: Double?)

data class AddPrescriptionRequest(val price: Double, val ndc: String?, val days: String?)

data class PharmacySelectedEvent(val location: Any?)

data class EventParams(val value: String)
