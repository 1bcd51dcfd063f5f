/*
 * Shows the employer's contact details. ContactViewModel starts loading the contact when it is
 * constructed. ContactUsFragment observes that state: the host's spinner shows while loading, the
 * host's error display shows on failure, and the contact's lines show on success.
 */
package app.contact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.EmployeeProvider
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.contactus.EmployeeContact
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.requireHostActivity

/** The employer's contact details (signed in). */
class ContactViewModel(val employeeProvider: EmployeeProvider) : BaseViewModel() {
    /**
     * The load is started here, at construction, in viewModelScope. The fragment never starts it,
     * so recreating the view does not ask for it again.
     */
    val contact = createState<EmployeeContact>().also { it.load(viewModelScope, LoadEmployeeContact(this)::invoke) }
}

class ContactUsFragment : Fragment(R.layout.fragment_employer_contact) {
    private val viewModel: ContactViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.contact.observe(viewLifecycleOwner, {
            // Null fields among notes, phone and URL are dropped and the rest go one per line; a
            // contact with only a phone number shows just that line.
            view.findViewById<TextView>(R.id.contact_text).text = listOfNotNull(it.notes, it.telePhone, it.url).joinToString("\n")
        }, host::showSpinner, host::hideSpinner, host::showError)
    }
}
