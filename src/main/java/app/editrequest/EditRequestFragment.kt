/*
 * A dialog fragment that exposes its selected value as LiveData for observers.
 */
package app.editrequest

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

class EditRequestFragment : DialogFragment() {
    val selectedValue = MutableLiveData<String>()
}
