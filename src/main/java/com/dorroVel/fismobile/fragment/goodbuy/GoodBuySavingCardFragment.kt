package com.dorroVel.fismobile.fragment.goodbuy

import androidx.fragment.app.Fragment

class GoodBuySavingCardFragment : Fragment()
