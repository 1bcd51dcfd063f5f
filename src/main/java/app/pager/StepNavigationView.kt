/*
 * Shows a row of back and next buttons around a step label. Callers set onPrev and onNext, which
 * onPrevClick and onNextClick run; both default to doing nothing.
 */
package app.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R

/** The steps' back and next buttons with "Step n of m" between them. */
open class StepNavigationView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onPrev: () -> Unit = {}
    var onNext: () -> Unit = {}
    val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_step_navigation, this, true)
        label = findViewById(R.id.step_label)
        findViewById<View>(R.id.step_prev).setOnClickListener(DispatchingClickListener(27, this))
        findViewById<View>(R.id.step_next).setOnClickListener(DispatchingClickListener(28, this))
    }

    fun onPrevClick() = onPrev()
    fun onNextClick() = onNext()

    fun setStep(index: Int, count: Int) {
        // The index is zero-based: setStep(0, 3) passes 1 and 3 to the format string.
        label.text = context.getString(R.string.onboarding_step, index + 1, count)
    }
}

/** The step navigation without its label. */
class CompactStepNavigationView(context: Context, attrs: AttributeSet? = null) : StepNavigationView(context, attrs) {
    /**
     * The label is still inflated and still set by setStep; it is only hidden.
     */
    init {
        label.visibility = GONE
    }
}
