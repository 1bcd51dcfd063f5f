package com.dorroVel.fismobile.fragment.care

import androidx.fragment.app.Fragment

class QuanoTixFragment : Fragment() {
    enum class SearchType { PRIMARY_CARE_PROVIDER, SPECIALIST, PROCEDURE }
}
