/*
 * Binds the shared dependent form's name, address, city and zip fields to their inputs through
 * TextLiveData, shows the stored state in a state input whose taps go to ClickDispatcher kind 11,
 * and opens the accounts step on next. The view model belongs to the activity, so every step of
 * adding a dependent reads and writes the same form.
 */
package dependent

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.profile.AddDependentViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.TextLiveData
import util.navigate

/** Adding a dependent, first step: the dependent's name and address (the state from a list). */
class AddDependentStateFragment : Fragment(R.layout.fragment_add_dependent_state) {
    val dependentsViewModel: AddDependentViewModel by activityViewModel()
    /**
     * Gives StateSelectedObserver a way to reach the view model, and it writes the chosen state
     * code through it.
     */
    fun dependentsViewModel() = dependentsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(dependentsViewModel.formState) {
        mapOf(R.id.first_name_input to firstName, R.id.last_name_input to lastName, R.id.address1_input to addressLine1,
            R.id.city_input to city, R.id.zip_input to zip).forEach { (id, field) -> TextLiveData.bind(field, view.findViewById<EditText>(id)) }
        view.findViewById<EditText>(R.id.state_input).apply {
            setText(state)
            setOnClickListener(ClickDispatcher(11, this@AddDependentStateFragment))
        }
        view.findViewById<View>(R.id.next_button).setOnClickListener { navigate(R.id.add_dependent_accounts_fragment) }
    }
}
