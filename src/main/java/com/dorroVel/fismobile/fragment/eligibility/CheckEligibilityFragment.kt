/*
 * Checks one product's eligibility. The check button's clicks reach checkEligibility, which sends
 * the trimmed code to the view model. The lookup observer shows the result's message and text,
 * along with the update button. That button clears the code and hides the result again. The
 * binding is kept only while the view exists.
 */
package com.dorroVel.fismobile.fragment.eligibility

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.viewmodel.eligibility.CheckEligibilityViewModel
import databinding.FragmentCheckEligibilityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity

/** Whether a product (typed code or name) is eligible: the lookup's answer with its text; "check another" starts over. */
class CheckEligibilityFragment : Fragment(R.layout.fragment_check_eligibility) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the view is gone.
     */
    var binding: FragmentCheckEligibilityBinding? = null
    private val viewModel: CheckEligibilityViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val binding = FragmentCheckEligibilityBinding.bind(view).also { this.binding = it }
        binding.checkButton.setOnClickListener(DispatchingClickListener(8, this))
        binding.updateButton.setOnClickListener {
            // Starts over by clearing the code and hiding the result and this button until the
            // next lookup.
            binding.productCode.text = null
            binding.eligibilityMessageLayout.isVisible = false
            it.isVisible = false
        }
        viewModel.lookup.observe(viewLifecycleOwner, { result ->
            binding.eligibilityMessage.setText(result.code.message)
            // Joins the text and the trimmed description on separate lines and skips either one
            // when it is null; for example, "Eligible" and " OTC " give "Eligible\nOTC".
            binding.eligibilityText.text = listOfNotNull(result.text, result.description?.trim()).joinToString("\n")
            binding.eligibilityMessageLayout.isVisible = true
            binding.updateButton.isVisible = true
        }, host::showSpinner, host::hideSpinner, host::showError)
    }

    fun checkEligibility() {
        // Surrounding spaces are trimmed from the code before the lookup.
        viewModel.check(binding?.productCode?.text.toString().trim())
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment holds no views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }
}
