package com.dorroVel.fismobile.fragment.opportunities

import androidx.fragment.app.Fragment

class AddEmailAddressSuccessFragment : Fragment()
