/*
 * Shows the logged-out start screen. A ViewPager2 shows one LandingBackgroundFragment per landing
 * image, and the sign-in and sign-up buttons are dispatched through their click listeners bound to
 * this fragment.
 */
package com.dorroVel.fismobile.fragment.login

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import account.LoginViewModel
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import landing.LandingBackgroundFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Logged-out start screen: a pager of landing images with the sign-in and sign-up buttons. */
class LandingFragment : Fragment() {
    val loginViewModel: LoginViewModel by activityViewModel()

    /**
     * Built on first use with requireContext, so it must first be read while the fragment is
     * attached. The three images also set the page count.
     */
    val landingImages: List<Drawable?> by lazy {
        listOf(R.drawable.landing_1, R.drawable.landing_2, R.drawable.landing_3)
            .map { ContextCompat.getDrawable(requireContext(), it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FragmentStateAdapter(this) ties the pages to this fragment. Each page is told its
        // position as imageIndex, so page 0 shows the first image.
        view.findViewById<ViewPager2>(R.id.landing_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = landingImages.size
            override fun createFragment(position: Int) = LandingBackgroundFragment().apply { imageIndex = position }
        }
        view.findViewById<View>(R.id.sign_in_button).setOnClickListener(ClickDispatcher(18, this))
        view.findViewById<View>(R.id.sign_up_button).setOnClickListener(DispatchingClickListener(12, this))
    }
}
