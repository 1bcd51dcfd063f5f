package com.dorroVel.fismobile.repository.model.quanotix

class InsuranceCarrier(val displayName: String?)
