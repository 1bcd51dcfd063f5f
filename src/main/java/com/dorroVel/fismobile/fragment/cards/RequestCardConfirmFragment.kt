package com.dorroVel.fismobile.fragment.cards

import androidx.fragment.app.Fragment
import cards.RequestCardViewModel

class RequestCardConfirmFragment : Fragment() {
    lateinit var mViewModel: Lazy<RequestCardViewModel>
}
