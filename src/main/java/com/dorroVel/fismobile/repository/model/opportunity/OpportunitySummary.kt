package com.dorroVel.fismobile.repository.model.opportunity

/** The participant's savings score and open opportunities, sent as response headers. */
data class OpportunitySummary(val score: Int, val opportunityCount: Int, val tpaAaid: String, val tpaUtmSource: String)

/**
 * A response body [data] with the summary headers and the participant they belong to.
 */
data class OpportunitySummaryResponse<T>(val data: T, val summary: OpportunitySummary, val participantId: String)
