/*
 * Deletes one communication through the repository, then removes it from the view model's current
 * message content.
 */
package app.viewmodel.notification

import com.dorroVel.fismobile.repository.model.communications.CommunicationItem
import com.dorroVel.fismobile.repository.model.user.UserInfo

class DeleteMessageAction(
    private val viewModel: NotificationCenterViewModel,
    private val message: CommunicationItem
) {
    /**
     * If the delete throws, the list is left as is. Only the first item with the same
     * communicationRequestKey is removed, so items [A, B, C] with B's key become [A, C] and the
     * opportunities are kept. A null value or no match is written back unchanged. The message
     * passed in is always returned.
     */
    suspend fun run(userInfo: UserInfo): CommunicationItem {
        viewModel.repository.deleteCommunication(
            message,
            userInfo.tpaId,
            userInfo.employerId,
            userInfo.employeeId,
            shouldRefreshMessages = true,
            shouldRefreshOpportunity = true
        ).let {
            val currentMessages = viewModel.messages.value
            viewModel.messages.value = if (currentMessages != null) {
                val foundIndex = currentMessages.items
                    .indexOfFirst { message.communicationRequestKey == it.communicationRequestKey }
                if (foundIndex >= 0) {
                    val remainingItems = currentMessages.items.toMutableList()
                    remainingItems.removeAt(foundIndex)
                    NotificationCenterViewModel.Content(remainingItems, currentMessages.opportunities)
                } else {
                    currentMessages
                }
            } else {
                currentMessages
            }
        }
        return message
    }

}
