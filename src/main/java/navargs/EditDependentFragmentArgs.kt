/*
 * Writes the dependent to a bundle and reads it back as a Serializable under the key "dependent";
 * fromBundle throws if the value is missing or of another type.
 */
package navargs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.dorroVel.fismobile.repository.model.profile.Dependent

/** The dependent the edit screen opens with. */
class EditDependentFragmentArgs(val dependent: Dependent) : NavArgs {
    fun toBundle() = bundleOf("dependent" to dependent)

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) = EditDependentFragmentArgs(bundle.getSerializable("dependent") as Dependent)
    }
}
