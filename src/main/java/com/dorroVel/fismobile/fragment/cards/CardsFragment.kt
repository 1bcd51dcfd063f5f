/*
 * Lists the employee's cards, sorted by status, and runs each card action through CardsViewModel's
 * loadable requests. onCreate subscribes with the fragment's lifecycle to the one-off results:
 * details, PIN, reissue text, activation and report. onViewCreated subscribes to the card list
 * with the view's lifecycle and starts the load. A reissue needs issueEvent to store its item
 * before the reissue text arrives. The private watch helper links any request to the host spinner
 * and CardsErrorHandler.
 */
package com.dorroVel.fismobile.fragment.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.cards.ui.ActivateCardHandler
import app.cards.ui.CardStatusComparator
import app.cards.ui.CardsAdapter
import app.cards.ui.CardsErrorHandler
import app.cards.ui.CardsObserver
import app.cards.ui.HideSpinnerFunction
import app.cards.ui.ShowSpinnerFunction
import app.loading.LoadableRequest
import app.loading.ViewExtensions
import app.loading.navigate
import app.participant.Participant
import app.util.showMessageDialog
import app.util.showOkDialog
import cards.CardItemViewModel
import cards.CardsViewModel
import cards.IssueNewCardCoroutine
import cards.LoadCardReissueTextCoroutine
import cards.LoadPinCoroutine
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.cards.Card
import com.dorroVel.fismobile.repository.model.cards.CardDetails
import dialog.MessageDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import quanotix.binding.FragmentCardsBinding

/** The employee's cards, ordered by status, with the actions each status allows. */
class CardsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated asserts it with !!,
     * while showDetails uses safe calls because details can arrive when there is no view.
     */
    @JvmField var binding: FragmentCardsBinding? = null
    val cardsViewModel: CardsViewModel by viewModel()
    private val participant: Participant by inject()
    /**
     * Set by issueEvent and read when the reissue text arrives; if no item was stored, the text is
     * ignored.
     */
    private var issueItem: CardItemViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One-off results are observed once per screen, so they don't come back with a new view.
        with(cardsViewModel) {
            watch(details) { showDetails(it) }
            watch(pin) { showOkDialog(getString(R.string.card_pin_title), it) }
            // An activation (pinLoadedEvent) or a new card (detailsLoadedEvent) reloads the list.
            watch(pinLoadedEvent) { loadCards() }
            watch(detailsLoadedEvent) { loadCards() }
            watch(reissueText) { text ->
                val item = issueItem ?: return@watch
                // The dialog's buttons are cancel and issue new. Index 0 counts as cancel, and any
                // other index requests the new card.
                ViewExtensions.baseActivity(this@CardsFragment).show(MessageDialog.create(getString(R.string.card_issue_new), text.text,
                    getString(R.string.report_lost_stolen_cancel), getString(R.string.card_issue_new)) {
                    // The new card is for the stored item's dependent id; when the item has no
                    // details, the id is empty.
                    if (it != 0) detailsLoadedEvent.launch(viewModelScope) { user ->
                        IssueNewCardCoroutine(this, item.details?.dependentId.orEmpty())(user)
                    }
                }, true)
            }
            activateEvent.observe(this@CardsFragment) { item ->
                showMessageDialog(R.string.card_activate, R.string.card_activate_message, intArrayOf(R.string.report_lost_stolen_cancel, R.string.card_activate)) {
                    // ActivateCardHandler gets the dialog's chosen index together with the card
                    // item.
                    ActivateCardHandler(this@CardsFragment, item).invoke(it)
                }
            }
            // A loaded card event starts the PIN request for that item; its result goes to pin,
            // which shows it in an OK dialog.
            cardsLoadedEvent.observe(this@CardsFragment) { item -> pin.launch(viewModelScope) { LoadPinCoroutine(this, item)(it) } }
            issueEvent.observe(this@CardsFragment) { item ->
                issueItem = item
                // The item is stored before the request starts, so the reissue text handler can
                // find it.
                reissueText.launch(viewModelScope) { LoadCardReissueTextCoroutine(this)(it) }
            }
            // Reports go to the same CardsObserver type as the card list, but with code 1 instead
            // of 0.
            reportEvent.observe(this@CardsFragment, CardsObserver(this@CardsFragment, 1))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCardsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The adapter shares cardsViewModel with this fragment.
        binding.cardsList.adapter = CardsAdapter(cardsViewModel, participant)
        binding.requestCardButton.setOnClickListener { navigate(R.id.request_card_fragment) }
        cardsViewModel.cards.observe(viewLifecycleOwner, CardsObserver(this, 0))
        // Each new card list is sorted by CardStatusComparator and wrapped in new
        // CardItemViewModels. Details and showDetails flags set on the earlier items are therefore
        // lost on every reload.
        watch(cardsViewModel.cardList, viewLifecycleOwner) { cards ->
            cardsViewModel.cards.value = cards.sortedWith(CardStatusComparator<Card>()).map(::CardItemViewModel)
        }
        // Cards reload on every view creation.
        cardsViewModel.loadCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens the card the details are of. */
    private fun showDetails(details: CardDetails) {
        val items = cardsViewModel.cards.value.orEmpty()
        // Matches by proxy number. If no card in the current list has that number, for example
        // after a reload without it, the details are dropped.
        val index = items.indexOfFirst { it.card.proxyNumber == details.proxyNumber }
        if (index < 0) return
        items[index].details = details
        items[index].showDetails = true
        // Only the matching row is redrawn; without a view or an adapter, nothing happens.
        binding?.cardsList?.adapter?.notifyItemChanged(index)
    }

    /** Shows the spinner while [request] runs and its error when it fails. */
    private fun <T> watch(request: LoadableRequest<T>, owner: LifecycleOwner = this, onSuccess: (T) -> Unit) {
        val host = ViewExtensions.baseActivity(this)
        // The owner defaults to the fragment, which suits the subscriptions made in onCreate; the
        // card list passes viewLifecycleOwner instead.
        request.observe(owner, onSuccess, ShowSpinnerFunction(host)::invoke, HideSpinnerFunction(host)::invoke, CardsErrorHandler(this)::invoke)
    }
}
