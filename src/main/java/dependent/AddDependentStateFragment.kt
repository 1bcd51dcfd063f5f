package dependent

import androidx.fragment.app.Fragment
import app.profile.AddDependentViewModel

class AddDependentStateFragment : Fragment() {
    lateinit var dependentsViewModel: AddDependentViewModel
    fun dependentsViewModel() = dependentsViewModel
}
