package com.dorroVel.fismobile.fragment.drugs

import androidx.fragment.app.Fragment

class DrugSearchFragment : Fragment()
