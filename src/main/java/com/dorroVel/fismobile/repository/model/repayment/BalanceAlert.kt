package com.dorroVel.fismobile.repository.model.repayment

/** What the participant owes back for card payments found ineligible. */
data class BalanceAlert(val balanceDue: Double)
