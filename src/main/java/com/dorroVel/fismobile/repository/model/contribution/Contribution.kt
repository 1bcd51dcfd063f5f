package com.dorroVel.fismobile.repository.model.contribution

import java.util.Date

/** A contribution made to an account (flexKey). */
data class Contribution(val flexKey: Long?, val contributionDate: Date?, val amount: Double?, val contributionYear: Int?, val status: String?)
