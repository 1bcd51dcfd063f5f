/*
 * Lists the notification-centre messages in a FinishOnBackDialog built with the host activity.
 * Each messages update rebuilds the rows. Each row is tagged with its communicationRequestKey so
 * that a later bodyAction result can find the row and reveal its body. The load, delete and body
 * actions report progress and errors through the host, and load() is called only after every
 * observer is registered.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.clicks.FragmentClickListener
import app.viewmodel.notification.NotificationCenterViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity

/** The notification centre: the messages, each opening to its body and with a delete button; Back leaves the app screen. */
class MessagesFragment : DialogFragment(R.layout.fragment_messages) {
    val viewModel: NotificationCenterViewModel by viewModel()
    /**
     * Activity-scoped, so it is the same OnboardingViewModel instance the onboarding steps use.
     */
    val sharedViewModel: Lazy<OnboardingViewModel> = activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FinishOnBackDialog(this, requireHostActivity(), theme)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val list = view.findViewById<LinearLayout>(R.id.messages_list)
        viewModel.messages.observe(viewLifecycleOwner) { content ->
            list.removeAllViews()
            content ?: return@observe
            // The string gets two counts; for example, 3 messages and 1 opportunity fill it with 3
            // and 1.
            view.findViewById<TextView>(R.id.count).text = getString(R.string.messages_count, content.items.size, content.opportunities.size)
            content.items.forEach { message ->
                list.addView(LayoutInflater.from(context).inflate(R.layout.item_message, list, false).apply {
                    // bodyAction finds the row again by this tag.
                    tag = message.communicationRequestKey
                    findViewById<TextView>(R.id.subject).apply {
                        text = message.subject
                        setOnClickListener { viewModel.open(message) }
                    }
                    findViewById<View>(R.id.delete).setOnClickListener { viewModel.delete(message) }
                })
            }
        }
        viewModel.bodyAction.observe(viewLifecycleOwner, { (message, body) ->
            list.findViewWithTag<View>(message.communicationRequestKey)?.findViewById<TextView>(R.id.body)?.apply {
                text = body
                visibility = View.VISIBLE
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        // No success handler is passed here: load and delete only drive the spinner and errors,
        // and the list itself changes through messages.
        viewModel.loadAction.observe(viewLifecycleOwner, null, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.deleteAction.observe(viewLifecycleOwner, null, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.close).setOnClickListener(FragmentClickListener(this, 13))
        viewModel.load()
    }
}
