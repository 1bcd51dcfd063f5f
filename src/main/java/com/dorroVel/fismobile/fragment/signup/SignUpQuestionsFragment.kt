package com.dorroVel.fismobile.fragment.signup

import androidx.fragment.app.Fragment

class SignUpQuestionsFragment : Fragment()
