package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object SharedViewModels {
    // Compile-only (skeleton): the view model of [clazz] from Koin, held by [owner]; the profile issue writes it.
    fun <T : ViewModel> getSharedViewModel(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, qualifier: Qualifier?): T = TODO()
}
