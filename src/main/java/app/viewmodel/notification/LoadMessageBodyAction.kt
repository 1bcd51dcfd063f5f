/*
 * Fetches one communication's body by passing the user's ids and the message's key, channel and
 * version straight to the repository's service.
 */
package app.viewmodel.notification

import com.dorroVel.fismobile.repository.model.communications.CommunicationItem
import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadMessageBodyAction(
    private val viewModel: NotificationCenterViewModel,
    private val message: CommunicationItem
) {
    /**
     * Returns whatever the service call returns; a null channel is sent as 0.
     */
    suspend fun run(userInfo: UserInfo) =
        viewModel.repository.service.loadMessageBody(userInfo.tpaId,
                                                     userInfo.employerId,
                                                     userInfo.employeeId,
                                                     message.communicationRequestKey,
                                                     message.communicationRuleChannel ?: 0,
                                                     message.communicationVersion)

}
