package com.dorroVel.fismobile.fragment.cards

import androidx.fragment.app.Fragment
import cards.RequestCardViewModel

class RequestCardFragment : Fragment() {
    lateinit var cardViewModel: Lazy<RequestCardViewModel>
}
