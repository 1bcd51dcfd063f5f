/*
 * Two screens share one activity-scoped MessageSettingsViewModel. The settings screen rebuilds its
 * method and phone rows from each settings result. Choosing a delivery type calls save, confirming
 * a deletion calls deletePhone, and each saveAction success reloads the settings. The
 * mobile-number screen binds its field to phoneInput, calls addPhone only after validation, and
 * navigates up once saveAction succeeds.
 */
package com.dorroVel.fismobile.fragment.messages

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.dialog.OnboardingViewModel
import app.profile.MessageSettingsViewModel
import app.util.showListDialog
import app.util.showMessageDialog
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.notification.DeliveryMethodType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.TextLiveData
import util.navController
import util.requireHostActivity

/** The notification methods (tap one to choose its delivery type) and the mobile numbers (tap one to delete it). */
class MessageSettingsFragment : Fragment(R.layout.fragment_message_settings) {
    val sharedViewModel: OnboardingViewModel by activityViewModel()
    private val viewModel: MessageSettingsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val methods = view.findViewById<LinearLayout>(R.id.methods_list)
        val phones = view.findViewById<LinearLayout>(R.id.phones_list)
        val host = requireHostActivity()
        viewModel.settings.observe(viewLifecycleOwner, { settings ->
            methods.removeAllViews()
            // Rows are rebuilt from scratch on each result, so a reload after a save replaces them
            // instead of adding to them.
            settings.methods.forEach { method ->
                methods.addRow("${method.name}: ${getString(label(method.deliveryType))}") {
                    // Pairs of enum name and label. The name is what the chosen entry is turned
                    // back into through DeliveryMethodType.valueOf. The pair matching the current
                    // type, if it is listed, is passed as the current choice.
                    val types = method.deliveryTypes.orEmpty().map { it.name to getString(label(it)) }
                    showListDialog(R.string.message_settings_delivery, types, types.find { it.first == method.deliveryType?.name })
                        .selection.observe(viewLifecycleOwner) { viewModel.save(method, DeliveryMethodType.valueOf(it.first)) }
                }
            }
            phones.removeAllViews()
            settings.phones.forEach { phone ->
                phones.addRow(phone.phoneNumber.orEmpty()) {
                    showMessageDialog(R.string.message_settings_title, R.string.message_settings_delete_phone, intArrayOf(R.string.no, R.string.yes)) {
                        // Index 1 is the yes button, the second of the two labels passed above.
                        if (it == 1) viewModel.deletePhone(phone.phoneNumber.orEmpty())
                    }
                }
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        // Each successful save or delete result triggers a reload, which in turn rebuilds both
        // lists.
        viewModel.saveAction.observe(viewLifecycleOwner, { viewModel.reload() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.mobile_number_button).setOnClickListener(DispatchingClickListener(13, this))
        viewModel.reload()
    }

    private fun LinearLayout.addRow(text: String, onClick: () -> Unit) =
        addView(TextView(context).apply { this.text = text; setOnClickListener { onClick() } })

    /**
     * A null or unlisted type shows the none label.
     */
    private fun label(type: DeliveryMethodType?) = when (type) {
        DeliveryMethodType.EMAIL -> R.string.delivery_email
        DeliveryMethodType.SMS -> R.string.delivery_sms
        DeliveryMethodType.BOTH -> R.string.delivery_email_and_sms
        else -> R.string.delivery_none
    }
}

/** Adds a mobile number for text messages. */
class EditMobileNumberFragment : Fragment(R.layout.fragment_edit_mobile_number) {
    private val viewModel: MessageSettingsViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.phone_input)
        // Cleared each time the view is created; otherwise the activity-scoped view model would
        // keep the last number typed.
        viewModel.phoneInput.value = null
        TextLiveData.bind(viewModel.phoneInput, input)
        viewModel.saveAction.observe(viewLifecycleOwner, { navController().navigateUp() }, onError = requireHostActivity()::showError)
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            // validate runs before isValid is read. If the number is not valid, the field shows
            // the error and addPhone is not called.
            viewModel.phoneInput.validate()
            if (viewModel.phoneInput.isValid()) viewModel.addPhone() else input.error = getString(R.string.edit_profile_invalid)
        }
    }
}
