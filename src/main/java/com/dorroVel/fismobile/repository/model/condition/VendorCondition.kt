package com.dorroVel.fismobile.repository.model.condition

/** A health condition the funding calculator knows, with its yearly cost estimate. */
data class VendorCondition(val id: String?, val name: String?, val category: String?, val annualCost: Double?)
