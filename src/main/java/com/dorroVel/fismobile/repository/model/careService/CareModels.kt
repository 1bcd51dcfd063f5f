package com.dorroVel.fismobile.repository.model.careService

import com.dorroVel.fismobile.repository.model.provider.Location

/** A care provider of the QuanoTix search, [distance] in miles from the place searched. */
data class Provider(
    val uuid: String? = null,
    val name: String? = null,
    val distance: Double? = null,
    val rating: Double? = null,
    val specialities: List<String>? = null,
    val languages: List<String>? = null,
    val age: Int? = null,
    val educations: List<Education>? = null,
    val insurances: List<String>? = null,
    val locations: List<Location>? = null,
    val procedures: List<ProviderProcedure>? = null,
)

/**
 * A missing type or year becomes "" or 0, so a year of 0 cannot be told from an absent one.
 */
data class Education(val education: School? = null, val type: String = "", val year: Int = 0)

data class School(val name: String? = null)

/** A procedure a provider offers: its cost and experience indexes (0-10). */
data class ProviderProcedure(val uuid: String = "", val cost: Cost? = null, val quality: Quality? = null)

/**
 * Null when the procedure has no cost index.
 */
data class Cost(val costIndex: Double? = null)

/**
 * Null when the procedure has no experience index.
 */
data class Quality(val experienceIndex: Double? = null)

/** A speciality or procedure name. */
data class CareItem(val uuid: String? = null, val display: String? = null)

/** A QuanoTix list answer: providers and procedures come in [data], specialities in [results]. */
data class CareList<T>(val data: List<T>? = null, val results: List<T>? = null)

/** The price range of a procedure around a place. */
data class CareServiceCostEstimate(val procedure: String? = null, val low: Double? = null, val high: Double? = null, val average: Double? = null)
