package com.dorroVel.fismobile.repository.model.drugs

import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy

/** A drug's price at a pharmacy. */
data class DrugPricing(val drug: Drug?, val pharmacy: Pharmacy?, val price: Double? = null) {
    /**
     * Returns the price property; null when no price was given.
     */
    fun price() = price
}
