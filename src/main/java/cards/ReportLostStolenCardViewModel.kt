package cards

import app.base.BaseViewModel
import app.employee.CardsProvider

/** The lost/stolen report: [reportJob] runs ReportLostStolenCoroutine. */
class ReportLostStolenCardViewModel(val cardProvider: CardsProvider) : BaseViewModel() {
    /**
     * Unit: the report yields nothing beyond success or failure.
     */
    val reportJob = createState<Unit>()
}
