/*
 * Binds the feedback screen's description input, its two validation messages and the send button,
 * inflating fragment_feedback.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentFeedbackBinding private constructor(val root: View) {
    /**
     * The minimum and maximum messages are separate views, so each can be shown or hidden on its
     * own.
     */
    val descValidationMin: TextView = root.findViewById(R.id.desc_validation_min)
    val descValidationMax: TextView = root.findViewById(R.id.desc_validation_max)
    val feedbackDescription: EditText = root.findViewById(R.id.feedback_description)
    val sendFeedbackBtn: View = root.findViewById(R.id.send_feedback_btn)

    companion object {
        // This is not @JvmStatic, so Java callers reach it through Companion.
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            FragmentFeedbackBinding(inflater.inflate(R.layout.fragment_feedback, container, attach))
    }
}
