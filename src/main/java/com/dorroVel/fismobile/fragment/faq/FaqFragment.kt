package com.dorroVel.fismobile.fragment.faq

import androidx.fragment.app.Fragment

class FaqFragment : Fragment()
