package steps

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.view.DispatchingClickListener

/** One step of a guided flow: its text and a button that moves on ([onNextClick]). */
abstract class StepView(context: Context, clickKind: Int) : LinearLayout(context) {
    /**
     * A tap does nothing until this is set.
     */
    var onNextClick: () -> Unit = {}
    val text = TextView(context)
    val nextButton = Button(context)

    init {
        orientation = VERTICAL
        addView(text)
        addView(nextButton)
        // clickKind picks the DispatchingClickListener branch: 1 for info steps and 3 for action
        // steps.
        nextButton.setOnClickListener(DispatchingClickListener(clickKind, this))
    }
}

/** A step that only informs. */
class InfoStepView(context: Context) : StepView(context, 1)

/** A step that asks the user to act. */
class ActionStepView(context: Context) : StepView(context, 3)
