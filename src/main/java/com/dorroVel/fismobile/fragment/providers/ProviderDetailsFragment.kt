package com.dorroVel.fismobile.fragment.providers

import androidx.fragment.app.Fragment

class ProviderDetailsFragment : Fragment()
