package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorroVel.fismobile.repository.model.profile.Dependent

class EditDependentFragmentArgs(val dependent: Dependent) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): EditDependentFragmentArgs = TODO()
    }
}
