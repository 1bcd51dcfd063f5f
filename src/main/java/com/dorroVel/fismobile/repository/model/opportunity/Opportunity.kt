package com.dorroVel.fismobile.repository.model.opportunity

/** What the server suggests the participant do next; home lists them (titles in R.array.opportunity_titles, by ordinal). */
enum class OpportunityType {
    /**
     * Titles are looked up by ordinal, so reordering or inserting constants must be matched in
     * R.array.opportunity_titles.
     */
    USE_CALCULATOR, PRESCRIPTION_SAVINGS, DIRECT_DEPOSIT, MAX_OUT_HSA, ELECTRONIC_STATEMENTS, ADD_INSURANCE, ADD_PHONE,
    ALERTS, ELECTRONIC_TAX_FORMS, ADD_EMAIL, ADD_GEOLOCATION, ADD_RECEIPT, MEDICINE_CABINET, SEARCH_PROVIDERS
}

/**
 * Null when the server does not say which year.
 */
data class MaxOutAccountInfo(val isCurrentYear: Boolean?)

/** One opportunity of the participant's expanded summary. */
data class Opportunity(val type: OpportunityType?, val maxOutAccountInfo: MaxOutAccountInfo? = null, val locationId: Int? = null)
