package cards

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2

import app.base.BaseViewModel
import app.loading.LoadableRequest as StateLiveData

import com.dorroVel.fismobile.repository.model.cards.Card
import com.dorroVel.fismobile.repository.model.cards.CardDetails
import com.dorroVel.fismobile.repository.model.cards.CardReissueText

import app.employee.CardsProvider

import app.loading.SingleLiveEvent

/**
 * Holds one state per load result. The SingleLiveEvents deliver each card action once, so a config
 * change does not replay it.
 */
class CardsViewModel(val cardProvider: CardsProvider) : BaseViewModel() {
    val cards = y_2<List<AccountValidationViewModel>>()

    val cardList: StateLiveData<List<Card>> = createState()
    val reissueText: StateLiveData<CardReissueText> = createState()
    val pin: StateLiveData<String> = createState()
    /**
     * A Unit state only signals that a load finished and carries no data.
     */
    val pinLoadedEvent: StateLiveData<kotlin.Unit> = createState()
    val details: StateLiveData<CardDetails> = createState()
    val detailsLoadedEvent: StateLiveData<kotlin.Unit> = createState()

    val cardsLoadedEvent = SingleLiveEvent<AccountValidationViewModel>()
    val activateEvent = SingleLiveEvent<AccountValidationViewModel>()
    val issueEvent = SingleLiveEvent<AccountValidationViewModel>()
    val reportEvent = SingleLiveEvent<AccountValidationViewModel>()

    fun loadCards() {
        // launchWithUser supplies the current user. The returned list becomes the cardList state.
        cardList.launchWithUser(viewModelScope) { user, _ ->
            cardProvider.cards(user.tpaId, user.employerId, user.employeeId)
        }
    }
}
