package com.dorroVel.fismobile.view.signup

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import camera.pipeline.RunnableTask
import com.dorroVel.fismobile.repository.model.challenge.Answer

/** One security question of the sign-up: the question picked from a list and the answer typed, kept in an Answer. */
class SignUpQuestion(context: Context) : LinearLayout(context) {
    val signUpQuestionSpinner = Spinner(context)
    private val answerText = EditText(context)

    /**
     * Vertical, so the question sits above its answer.
     */
    init {
        orientation = VERTICAL
        addView(signUpQuestionSpinner)
        addView(answerText)
        // Tapping the question opens its list
        setOnClickListener { post(RunnableTask(11, this)) }
    }

    /** Offers [questions] (slot [slot] picks the slot-th one at first) and keeps [answer] up to date. */
    fun bind(questions: List<String>, slot: Int, answer: ObservableField<Answer>) {
        signUpQuestionSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, questions)
        // A saved answer whose question is still offered keeps its place; otherwise slot picks.
        // With [A, B, C], a saved B selects 1, and a saved Z (index -1) falls back to slot, which
        // must be a valid index.
        signUpQuestionSpinner.setSelection(answer.get()?.let { questions.indexOf(it.question) }?.takeIf { it >= 0 } ?: slot)
        answerText.setText(answer.get()?.answer)
        // Every change rebuilds the whole Answer from both views, so the stored question and
        // answer always match what is shown.
        val update = { answer.set(Answer(signUpQuestionSpinner.selectedItem.toString(), answerText.text.toString())) }
        signUpQuestionSpinner.onSelected { update() }
        answerText.doAfterTextChanged { update() }
    }
}

/** Runs [action] with the position the user selects. */
fun Spinner.onSelected(action: (Int) -> Unit) {
    // Assigning replaces any earlier listener: a spinner runs only the last action given.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
