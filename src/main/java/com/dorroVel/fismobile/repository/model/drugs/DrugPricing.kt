package com.dorroVel.fismobile.repository.model.drugs

class DrugPricing(val drug: Drug?, val pharmacy: Pharmacy?) {
    fun price(): Double? = TODO()
}

class Pharmacy(val longitude: Double?, val latitude: Double?)
