package com.dorroVel.fismobile.api.model

/** The contribution dates of a product partner (yyyy-MM-dd). */
data class ApiContributionDates(
    val earliestContributionDate: String?,
    val currentYearStart: String?,
    val currentYearEnd: String?,
    val priorYearEnd: String?,
)
