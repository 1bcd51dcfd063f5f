package com.dorroVel.fismobile.fragment.highyield

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.accounts.AccountsViewModel
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/**
 * The high yield option of the active account: its state, the action button that opts an eligible
 * account in, and the supplement page.
 */
class HighYieldFragment : Fragment(R.layout.fragment_high_yield) {
    private val viewModel: AccountsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // This shows the account straight away and again after each update, so the button hides
        // once opting in succeeds.
        show()
        viewModel.updateAction.observe(viewLifecycleOwner, { show() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.high_yield_action).setOnClickListener(DispatchingClickListener(10, this))
        view.findViewById<View>(R.id.high_yield_supplement).setOnClickListener(FragmentClickListener(this, 8))
    }

    private fun show() {
        // With no active account, the layout's defaults stay.
        val account = viewModel.activeAccount ?: return
        val view = requireView()
        view.findViewById<TextView>(R.id.high_yield_status).setText(
            if (account.highYieldOptIn) R.string.high_yield_opted_in else R.string.high_yield_eligible)
        // The button shows only for an eligible account that has not yet opted in.
        view.findViewById<Button>(R.id.high_yield_action).visibility =
            if (account.highYieldEligibility && !account.highYieldOptIn) View.VISIBLE else View.GONE
    }

    /** Opts the account in to high yield. */
    fun onActionButtonClick() = viewModel.update(mapOf("highYieldOptIn" to true))

    /** Shows one of the app's static pages (an asset) below the option. */
    fun openStaticPage(path: String) {
        val page = WebView(requireContext()).apply { loadUrl("file:///android_asset/$path") }
        requireView().findViewById<FrameLayout>(R.id.high_yield_page).run {
            // The old page is removed so only one is shown at a time.
            removeAllViews()
            addView(page)
        }
    }
}
