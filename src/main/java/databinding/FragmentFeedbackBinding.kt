package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

class FragmentFeedbackBinding {
    lateinit var root: View
    lateinit var descValidationMin: TextView
    lateinit var descValidationMax: TextView
    lateinit var feedbackDescription: EditText
    lateinit var sendFeedbackBtn: View

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentFeedbackBinding = TODO()
    }
}
