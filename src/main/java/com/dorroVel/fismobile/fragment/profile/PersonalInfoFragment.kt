package com.dorroVel.fismobile.fragment.profile

import androidx.fragment.app.Fragment

class PersonalInfoFragment : Fragment()
