package com.dorroVel.fismobile.repository.model.drugs

import com.dorroVel.fismobile.repository.model.opportunity.Opportunity
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy
import com.dorroVel.fismobile.repository.model.quanotix.ParticipantInsurance
import java.io.Serializable

/**
 * Serializable because Prescription holds it; a Prescription in a Bundle could not be serialized
 * otherwise.
 */
data class Drug(
    val id: String? = null,
    val name: String? = null,
    val genericName: String? = null,
    val brand: String? = null,
    val strength: String? = null,
    val form: String? = null,
    val ndc: String? = null,
    val quantity: Int? = null,
    val unit: String? = null,
    val manufacturer: String? = null,
    val averagePrice: Double? = null,
) : Serializable

/** A prescription of the medicine cabinet; Serializable, so a screen can hand it to the next in a Bundle. */
data class Prescription(val price: Double, val days: Int, val drug: Drug, val id: String? = null) : Serializable

/** The participant as the care, drug and calculator tools know it. */
data class DrugParticipant(
    val participantId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: String? = null,
    val gender: Int? = null,
    val zip: String? = null,
    val state: String? = null,
    val email: String? = null,
    val pharmacy: Pharmacy? = null,
    val insuranceInformation: ParticipantInsurance? = null,
    val prescriptions: List<Prescription>? = null,
    val careSearchUsed: Boolean? = null,
    val unlimitedCalcUsed: Boolean? = null,
    val householdSize: Int? = null,
    val annualIncome: Double? = null,
    val hsaBalance: Double? = null,
    val annualContribution: Double? = null,
    val deductible: Double? = null,
    val planType: String? = null,
    val score: Int? = null,
    // Only in the expanded summary.
    val opportunities: List<Opportunity>? = null,
)

// The server's participant and prescription JSON have the app models' shape.
fun DrugParticipant.toParticipant(): DrugParticipant = this

/**
 * The model is sent as is, so a change to this class changes the participant JSON the server gets.
 */
fun DrugParticipant.toApiParticipant(): DrugParticipant = this

/**
 * Identity: the server's prescription JSON is read straight into this model.
 */
fun Prescription.toPrescription(): Prescription = this

/**
 * Sent as is, so renaming a field here changes the prescription JSON.
 */
fun Prescription.toApiPrescription(): Prescription = this
