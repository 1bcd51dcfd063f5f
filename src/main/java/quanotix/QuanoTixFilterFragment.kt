/*
 * Wires the filter screen's two buttons to the activity-scoped QuanoTixViewModel. Apply copies the
 * typed address into the provider filter and runs the search; clear empties the field and hands
 * the click to FragmentClickListener kind 27 with this fragment.
 */
package quanotix

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The results' filter: search again near an address, or clear it (back to the search form's location). */
class QuanoTixFilterFragment : Fragment(R.layout.fragment_quanotix_filter) {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets this same
     * instance.
     */
    val viewModel: QuanoTixViewModel by activityViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val address = view.findViewById<EditText>(R.id.full_address)
        view.findViewById<View>(R.id.apply).setOnClickListener {
            // The address is read when apply is tapped, not while the user types.
            viewModel.uiStateProviderFilter.fullAddress.set(address.text.toString())
            viewModel.searchQuanoTixProvider()
        }
        view.findViewById<View>(R.id.clear).setOnClickListener {
            // The field is emptied here, and kind 27 decides what happens to the view model.
            address.text = null
            FragmentClickListener(this, 27).onClick(it)
        }
    }
}
