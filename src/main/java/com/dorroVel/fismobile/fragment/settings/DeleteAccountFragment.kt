package com.dorroVel.fismobile.fragment.settings

import androidx.fragment.app.Fragment

class DeleteAccountFragment : Fragment()
