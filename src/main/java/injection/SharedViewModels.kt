/*
 * Resolves a Koin view model into the store of an owner the caller picks instead of the fragment's
 * own. Fragments asking with the same owner, class and qualifier therefore get one instance. The
 * call goes through Koin's internal resolveViewModel, hence the opt-in, with a null key and empty
 * creation extras.
 */
@file:OptIn(KoinInternalApi::class)

package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object SharedViewModels {
    /** The view model of [clazz] from Koin, held by [owner] (so shared with whatever else [owner] holds). */
    fun <T : ViewModel> getSharedViewModel(
        fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, qualifier: Qualifier?, parameters: ParametersDefinition? = null,
    ): T = resolveViewModel(clazz, owner().viewModelStore, null, CreationExtras.Empty, qualifier, fragment.getKoinScope(), parameters)
}
