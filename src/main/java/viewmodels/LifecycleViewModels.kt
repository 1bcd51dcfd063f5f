package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object LifecycleViewModels {
    // Compile-only (skeleton): the screen's view model of [clazz] from Koin, built with [parameters]; the profile issue writes it.
    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: KClass<T>, qualifier: Qualifier?, parameters: () -> ParametersHolder): T = TODO()
}
