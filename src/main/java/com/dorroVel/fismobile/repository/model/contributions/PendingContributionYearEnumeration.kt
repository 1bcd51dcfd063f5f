package com.dorroVel.fismobile.repository.model.contributions

enum class PendingContributionYearEnumeration { CURRENT_YEAR }
