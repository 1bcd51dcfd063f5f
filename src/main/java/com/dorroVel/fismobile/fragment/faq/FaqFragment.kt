/*
 * Shows the frequently asked questions as plain rows and opens contact us from a button.
 * FaqViewModel starts loading as soon as it is created and keeps the result in its state, which
 * the fragment observes with the host's spinner and error callbacks.
 */
package com.dorroVel.fismobile.fragment.faq

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.clicks.FragmentClickListener2
import app.employee.FaqProvider
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.api.model.ApiFaq
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity
import java.util.Locale

/** The questions and answers of the participant's TPA in the device's language; contact us from there. */
class FaqFragment : Fragment(R.layout.fragment_faq) {
    private val viewModel: FaqViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.faq.observe(viewLifecycleOwner, { faq ->
            showRows(view.findViewById(R.id.faq_list), faq, { "${it.question}\n${it.answer}" }) { _, _ -> }
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.contact_us).setOnClickListener(FragmentClickListener2(this, 9))
    }
}

class FaqViewModel(private val faqProvider: FaqProvider) : BaseViewModel() {
    /**
     * The load starts once, when the view model is created. It asks for the tpaId given to the
     * load lambda and the device's language code, such as "es" on a device set to Spanish.
     */
    val faq = createState<List<ApiFaq>>().apply { load(viewModelScope) { faqProvider.faq(it.tpaId, Locale.getDefault().language) } }
}
