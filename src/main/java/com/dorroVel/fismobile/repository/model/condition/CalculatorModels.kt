package com.dorroVel.fismobile.repository.model.condition

import com.dorroVel.fismobile.repository.model.profile.Dependent

/** A household member's chronic condition on the participant's record (dependentId null: the employee). */
data class DependentCondition(
    val participantId: String?,
    val dependentId: String?,
    val conditionId: String?,
    val name: String?,
    val annualCost: Double?,
)

// The server's condition JSON has the app model's shape.
fun DependentCondition.toApiParticipantCondition() = this

/** The condition chosen for [dependent] (null: the employee) of the participant. */
fun VendorCondition.toApiParticipantCondition(participantId: String, dependent: Dependent?) =
    DependentCondition(participantId, dependent?.dependentId, id, name, annualCost)

/** A member's yearly cost of care, that of their conditions. */
data class CostEstimate(val dependentId: String?, val annualCost: Double)

/** An HSA account's balance now and estimated at the plan year's end. */
data class HsaBalanceEstimate(val flexAccountId: String?, val balance: Double, val estimatedBalance: Double)

/** The funding calculator's data of a participant, computed by the server from its conditions and HSA accounts. */
data class GalriDexData(
    val conditions: List<DependentCondition>?,
    val costEstimates: List<CostEstimate>?,
    val hsaBalanceEstimates: List<HsaBalanceEstimate>?,
)
