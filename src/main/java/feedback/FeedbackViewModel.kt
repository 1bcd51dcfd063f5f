/*
 * Submitting hands SubmitFeedbackCoroutine to the LoadableRequest, which runs it in viewModelScope
 * with a UserInfo. The coroutine sends the text under the key "text", tagged with the user's tpa,
 * employer and employee ids. launcher is the same request under a second name.
 */
package feedback

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.loading.LoadableRequest
import com.dorroVel.fismobile.api.service.ApiInfoService
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** The feedback screen's view model: sends the participant's feedback. */
class FeedbackViewModel(val service: ApiInfoService) : BaseViewModel() {
    val feedbackSubmitted = LoadableRequest<Unit>()
    val launcher get() = feedbackSubmitted

    fun submitFeedback(text: String) = launcher.execute(viewModelScope, SubmitFeedbackCoroutine(this, text))
}

class SubmitFeedbackCoroutine(val viewModel: FeedbackViewModel, val message: String) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo) =
        viewModel.service.feedback(userInfo.tpaId, userInfo.employerId, userInfo.employeeId, mapOf("text" to message))
}
