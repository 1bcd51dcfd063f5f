/*
 * Builds an alert dialog fragment that shows the direct deposit validation steps, with an OK
 * button that runs the given callback.
 */
package steps

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dorroVel.fismobile.R

object StepsDialogs {
    /** The steps of validating the new direct deposit account; OK runs [onDone]. */
    fun create(context: Context, onDone: () -> Unit) = StepsDialog().also { it.onDone = onDone }

    class StepsDialog : DialogFragment() {
        /**
         * Set by create before the dialog is shown; the default does nothing.
         */
        var onDone: () -> Unit = {}
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.direct_deposit_validation_steps).setPositiveButton(R.string.ok) { _, _ -> onDone() }.create()
    }
}
