/*
 * Shows a spinner dialog that the user can't dismiss and starts a looping loading animation once
 * its view exists. The binding is held only between onCreateView and onDestroyView.
 */
package app.ui.spinner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialogFragment
import databinding.ViewSpinnerBinding

class LoadingDialogFragment : BaseDialogFragment() {
    private var binding: ViewSpinnerBinding? = null

    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewSpinnerBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root

    override fun onDestroyView() {
        // The binding is cleared so the dialog keeps no view reference after its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.loadingIndicator?.apply {
            looping = true
            animation?.start()
        }
    }
}
