package cards

import app.base.BaseViewModel
import com.dorroVel.fismobile.repository.model.account.Account

class RequestCardViewModel : BaseViewModel() {
    var selectedAccount: Account? = null
}
