package feedback

import app.base.BaseViewModel
import app.loading.LoadableRequest
import com.dorroVel.fismobile.repository.model.user.UserInfo

class FundingCalculatorEditConditionsViewModel : BaseViewModel() {
    val feedbackSubmitted = LoadableRequest<Unit>()
    val launcher get() = feedbackSubmitted

    fun submitFeedback(text: String) {}
}

class SubmitFeedbackCoroutine(val viewModel: FundingCalculatorEditConditionsViewModel, val message: String) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo): Unit = TODO()
}
