package com.dorroVel.fismobile.fragment.cards

import androidx.fragment.app.Fragment
import cards.CardItemViewModel
import cards.ReportLostStolenCardViewModel
import com.dorroVel.fismobile.view.GridSelectableView

class ReportLostStolenCardFragment : Fragment() {
    lateinit var cardsViewModel: ReportLostStolenCardViewModel
    lateinit var cardItemViewModel: CardItemViewModel
    var reasonOptions: List<GridSelectableView.Element> = emptyList()
}
