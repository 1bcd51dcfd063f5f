package com.dorroVel.fismobile.repository.model.common

/** The device analysis sent along with a request. */
data class AnalyzeParams(val identifierType: String, val version: String, val deviceId: String, val userAgent: String)
