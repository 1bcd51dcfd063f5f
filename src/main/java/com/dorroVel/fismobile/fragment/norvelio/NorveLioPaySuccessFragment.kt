package com.dorroVel.fismobile.fragment.norvelio

import androidx.fragment.app.Fragment

class NorveLioPaySuccessFragment : Fragment()
