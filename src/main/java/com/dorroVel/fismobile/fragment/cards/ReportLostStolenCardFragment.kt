/*
 * Shows the card being reported, read from the serialized CardItemViewModel in the arguments. It
 * offers two reasons: replace, with value true and selected at first, and keep, with value false.
 * The current choice lives in the public reasonOptions. The report and cancel buttons go through
 * dispatchers with codes 5 and 6, and a successful report job takes the host back.
 */
package com.dorroVel.fismobile.fragment.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import app.loading.ViewExtensions
import cards.CardItemViewModel
import cards.ReportLostStolenCardViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Reports the card (CardsObserver hands it on in the arguments) lost or stolen; the first option asks for a new card. */
class ReportLostStolenCardFragment : Fragment(R.layout.fragment_report_lost_stolen_card) {
    val cardsViewModel: ReportLostStolenCardViewModel by viewModel()
    /**
     * Reads the arguments on every access. requireArguments throws when there are none, and the
     * cast throws when the key is absent.
     */
    val cardItemViewModel get() = requireArguments().getSerializable(CardItemViewModel::class.java.name) as CardItemViewModel
    var reasonOptions: List<GridSelectableView.Element> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = cardItemViewModel.card
        view.findViewById<TextView>(R.id.report_card_text).text = getString(R.string.card_summary, card.cardHolder, card.cardNumber.takeLast(4))
        reasonOptions = listOf(
            GridSelectableView.Element(getString(R.string.report_lost_stolen_replace), true, selected = true),
            GridSelectableView.Element(getString(R.string.report_lost_stolen_keep), false),
        )
        view.findViewById<GridSelectableView>(R.id.report_reasons).apply {
            setElements(reasonOptions)
            // Each selection rebuilds the whole list with exactly one element selected, matched by
            // value. For example, tapping keep gives replace unselected and keep selected.
            setOnItemSelectedListener { chosen -> reasonOptions = reasonOptions.map { GridSelectableView.Element(it.title, it.value, selected = it.value == chosen.value) } }
        }
        val host = ViewExtensions.baseActivity(this)
        view.findViewById<View>(R.id.report_button).setOnClickListener(DispatchingClickListener(5, this))
        view.findViewById<View>(R.id.cancel_button).setOnClickListener(ClickDispatcher(6, this))
        // On success the host goes back; errors go to the host's error display.
        cardsViewModel.reportJob.observe(viewLifecycleOwner, { host.back() }, host::showSpinner, host::hideSpinner, { host.showError(it) })
    }
}
