package contribution

import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.loading.LoadableRequest
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

class ContributionViewModel : BaseViewModel() {
    class State {
        val account = ObservableField<Account>()
        val contributionDate = ObservableField<LocalDate>()
        var contributionYear = PendingContributionYearEnumeration.CURRENT_YEAR
    }

    class DateBounds(val earliestContributionDate: ZonedDateTime?, val currentYearRange: ClosedRange<LocalDate>?)

    val state = State()
    var dateBounds: DateBounds? = null
    val launcher = LoadableRequest<Any?>()

    fun isDateAllowed(date: LocalDateTime): Boolean = TODO()
}
