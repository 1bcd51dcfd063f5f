package util

import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.fragment.login.LandingFragment

/** The landing screen that hosts this pager page. */
fun Fragment.landingFragment(): LandingFragment = requireParentFragment() as LandingFragment
