package cards

import app.base.BaseViewModel
import app.employee.CardsProvider
import app.loading.LoadableRequest

class ReportLostStolenCardViewModel(val cardProvider: CardsProvider) : BaseViewModel() {
    val reportJob = LoadableRequest<Unit>()
}
