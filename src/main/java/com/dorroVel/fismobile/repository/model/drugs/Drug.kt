package com.dorroVel.fismobile.repository.model.drugs

data class Drug(val id: String? = null, val ndc: String? = null, val type: String? = null, val brand: String? = null)
