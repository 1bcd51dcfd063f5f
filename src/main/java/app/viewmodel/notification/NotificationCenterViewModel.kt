/*
 * Loads the notification centre's messages together with the open opportunities into messages, and
 * runs opening a message's body and deleting a message as one-shot events. Each job's lambda
 * receives a user whose tpaId, employerId and employeeId select the communications to fetch.
 */
package app.viewmodel.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.CommunicationsProvider
import app.employee.ParticipantProvider
import app.repository.UserSession
import com.dorroVel.fismobile.repository.model.communications.CommunicationItem
import com.dorroVel.fismobile.repository.model.opportunity.Opportunity
import opportunitiesmodel.OpportunitiesViewModel

/** The notification centre: the messages (and the open opportunities); a message's body opens, a message is deleted. */
class NotificationCenterViewModel(
    val repository: CommunicationsProvider,
    private val participantProvider: ParticipantProvider,
    private val session: UserSession,
) : BaseViewModel() {
    data class Content(val items: List<CommunicationItem>, val opportunities: List<Opportunity>)

    val messages = MutableLiveData<Content?>()
    val loadAction = createState<Unit>()
    val bodyAction = createEvent<Pair<CommunicationItem, String>>()
    val deleteAction = createEvent<CommunicationItem>()

    /**
     * Both lists load before messages is set, so an exception from either call leaves the previous
     * content in place.
     */
    fun load() = loadAction.load(viewModelScope) { user ->
        messages.value = Content(repository.getCommunications(user.tpaId, user.employerId, user.employeeId, false, false),
            OpportunitiesViewModel.loadOpportunities(participantProvider, session))
    }

    /**
     * The event carries the message paired with its loaded body, so the observer knows which
     * message the text belongs to.
     */
    fun open(message: CommunicationItem) = bodyAction.load(viewModelScope) { message to LoadMessageBodyAction(this, message).run(it) }

    /**
     * The delete event yields the deleted message's result, so the screen can drop that item.
     */
    fun delete(message: CommunicationItem) = deleteAction.load(viewModelScope, DeleteMessageAction(this, message)::run)
}
