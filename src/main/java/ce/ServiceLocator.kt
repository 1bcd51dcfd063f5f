/*
 * One place to fetch a fragment's view models shared through an owner's store, and Koin's global
 * container; scopeOf ignores its fragment.
 */
package ce

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import injection.SharedViewModels
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

object ServiceLocator {
    fun <T : ViewModel> viewModel(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner) =
        SharedViewModels.getSharedViewModel(fragment, clazz, owner, null)

    fun scopeOf(fragment: Fragment) = GlobalContext.get()
}
