package app.profile

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import app.employee.ParticipantHsaProvider
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount

/** Confirms a pending bank account by the three micro-deposit amounts sent to it. */
class AccountValidationViewModel(
    val participantHsaProvider: ParticipantHsaProvider,
    val employeeService: EmployeeProvider,
) : BaseViewModel() {
    class Form {
        /**
         * Fields start empty rather than null.
         */
        val firstAmount = ObservableField("")
        val secondAmount = ObservableField("")
        val thirdAmount = ObservableField("")
    }

    val form = Form()
    /**
     * Must be set before validate runs, or reading it throws.
     */
    lateinit var externalAccount: HsaContributionAccount
    val validateJob = createEvent<Any?>()

    /** A partner's account is confirmed through the HSA gateway, one without a partner through the employee's profile. */
    fun validate() = validateJob.load(viewModelScope) {
        // A blank partner id counts as no partner.
        if (externalAccount.dataPartnerId.isBlank()) submitAccountValidation(it) else accountValidation(it)
    }
}

/**
 * Null reads as an empty string.
 */
internal fun ObservableField<String>.value() = get().orEmpty()
