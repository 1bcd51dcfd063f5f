/*
 * Holds the cards screen state: loadable request holders for the card list, reissue text, PIN and
 * details, and one-shot events for card actions. loadCards fills cardList by asking the provider
 * for the user's cards.
 */
package cards

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.loading.LoadableRequest as StateLiveData

import com.dorroVel.fismobile.repository.model.cards.Card
import com.dorroVel.fismobile.repository.model.cards.CardDetails
import com.dorroVel.fismobile.repository.model.cards.CardReissueText

import app.employee.CardsProvider

import app.loading.SingleLiveEvent

class CardsViewModel(val cardProvider: CardsProvider) : BaseViewModel() {
    /**
     * This list of item view models is kept apart from cardList and is not filled by loadCards.
     */
    val cards = MutableLiveData<List<CardItemViewModel>>()

    val cardList: StateLiveData<List<Card>> = createState()
    val reissueText: StateLiveData<CardReissueText> = createState()
    val pin: StateLiveData<String> = createState()
    @JvmField
    val pinLoadedEvent: StateLiveData<kotlin.Unit> = createState()
    @JvmField
    val details: StateLiveData<CardDetails> = createState()
    val detailsLoadedEvent: StateLiveData<kotlin.Unit> = createState()

    /**
     * Each SingleLiveEvent carries the card item that the action applies to.
     */
    @JvmField
    val cardsLoadedEvent = SingleLiveEvent<CardItemViewModel>()
    @JvmField
    val activateEvent = SingleLiveEvent<CardItemViewModel>()
    @JvmField
    val issueEvent = SingleLiveEvent<CardItemViewModel>()
    @JvmField
    val reportEvent = SingleLiveEvent<CardItemViewModel>()

    fun loadCards() {
        // Running on viewModelScope ties the request to this ViewModel's lifetime. The second
        // lambda argument is ignored.
        cardList.launchWithUser(viewModelScope) { user, _ ->
            cardProvider.cards(user.tpaId, user.employerId, user.employeeId)
        }
    }
}
