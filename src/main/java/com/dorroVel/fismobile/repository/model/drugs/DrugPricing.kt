package com.dorroVel.fismobile.repository.model.drugs

import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy

class DrugPricing(val drug: Drug?, val pharmacy: Pharmacy?) {
    fun price(): Double? = TODO()
}
