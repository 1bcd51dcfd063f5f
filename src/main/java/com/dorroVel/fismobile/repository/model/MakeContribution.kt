package com.dorroVel.fismobile.repository.model

import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import java.time.LocalDate

/** The contribution being made: into [account], from [withdrawalAccount], an amount on a date for a tax year. */
class MakeContribution {
    val account = ObservableField<Account>()
    val withdrawalAccount = ObservableField<ExternalBankAccountInfo>()
    /**
     * Null until an amount is entered.
     */
    val contributionAmount = ObservableField<Double>()
    /**
     * Today's date, fixed when the object is created.
     */
    val contributionDate = ObservableField(LocalDate.now())
    /**
     * Counts for the current year unless changed to PRIOR_YEAR.
     */
    var contributionYear = PendingContributionYearEnumeration.CURRENT_YEAR
}
