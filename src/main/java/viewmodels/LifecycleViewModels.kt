package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import injection.SharedViewModels
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object LifecycleViewModels {
    /** The screen's own view model of [clazz] from Koin, built with [parameters]. */
    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: KClass<T>, qualifier: Qualifier?, parameters: () -> ParametersHolder): T =
        SharedViewModels.getSharedViewModel(fragment, clazz, { fragment }, qualifier, parameters)
}
