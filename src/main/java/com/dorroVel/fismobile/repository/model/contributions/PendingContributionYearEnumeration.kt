package com.dorroVel.fismobile.repository.model.contributions

/** The tax year a contribution counts for; [value] is the server's code. */
enum class PendingContributionYearEnumeration(val value: Int) { CURRENT_YEAR(1), PRIOR_YEAR(2) }
