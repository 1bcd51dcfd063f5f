/*
 * Lets the user type feedback and send it only when its length falls between two limits read from
 * integer resources. The limits are loaded in onCreateView, because onViewCreated, which always
 * runs after it, uses them to fill in two labels and to check every edit. A text watcher recolors
 * those labels and enables or disables the send button. A click sends the text to submitFeedback.
 * The fragment observes feedbackSubmitted to show the spinner, a confirmation dialog or the error.
 * The binding exists only between onCreateView and onDestroyView, so callbacks reach views through
 * safe calls.
 */
package com.dorroVel.fismobile.fragment.information

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import databinding.FragmentFeedbackBinding
import feedback.FeedbackViewModel
import helpers.Logs
import injection.viewModel
import kotlin.properties.Delegates
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import util.presenter

class FeedbackFragment : Fragment() {
    /**
     * The notNull delegate throws IllegalStateException if the value is read before onCreateView
     * assigns it.
     */
    private var maxChars by Delegates.notNull<Int>()
    private var minChars by Delegates.notNull<Int>()

    val viewModel by lazy { viewModel<FeedbackViewModel>() }
    var binding : FragmentFeedbackBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        maxChars = resources.getInteger(R.integer.feedback_max_chars)
        minChars = resources.getInteger(R.integer.feedback_min_chars)
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.descValidationMin?.text = String.format(getString(R.string.feedback_validation_min), minChars)
        binding?.descValidationMax?.text = String.format(getString(R.string.feedback_validation_max), maxChars)

        binding?.feedbackDescription?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable is treated as an empty builder, so its length is 0.
                val len = (text ?: SpannableStringBuilder()).length
                val green = ContextCompat.getColor(requireContext(), R.color.green)
                val red = ContextCompat.getColor(requireContext(), R.color.error_red)

                // With min 10 and max 500, a length of 5 colors the min label red and the max
                // label green, and the button is disabled. A length of 500 leaves both labels
                // green and the button enabled, because the range is inclusive. A length of 501
                // turns the max label red and disables the button.
                binding?.descValidationMin?.setTextColor(if (len < minChars) red else green)
                binding?.descValidationMax?.setTextColor(if (len > maxChars) red else green)

                binding?.sendFeedbackBtn?.isEnabled = len in minChars..maxChars
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }
        })
        binding?.sendFeedbackBtn?.setOnClickListener {
            // Reads the current field text as a String and passes it to submitFeedback. The length
            // was already checked by the watcher, which controls whether the button is enabled.
            binding?.feedbackDescription?.text.toString().let(viewModel::submitFeedback)
        }
        // Registered with viewLifecycleOwner, so the observation is scoped to the current view
        // rather than to the fragment instance. The success dialog cannot be cancelled, so the
        // user can leave only through OK, which calls presenter.back().
        viewModel.feedbackSubmitted.observe(viewLifecycleOwner, onSuccess = {
            AnalyticsTracker.recordMetric(presenter.analytics, AnalyticsEvents.FEEDBACK_SUBMITTED)
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(getString(R.string.feedback_send_success))
                .setPositiveButton(R.string.ok) { _, _ -> presenter.back() }
                .show()
        }, onLoading = presenter::showSpinner, onLoaded = presenter::hideSpinner,
            onError = { throwable ->
                presenter.handleApiException(throwable)
                Logs.report(this, "Error sending feedback: $throwable")
            })
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no view references after its view is gone.
        binding = null
        super.onDestroyView()
    }
}
