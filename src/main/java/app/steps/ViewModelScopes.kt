package app.steps

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleScope

/** The coroutine scope of a view model (cancelled when it is cleared). */
object ViewModelScopes {
    @JvmStatic fun scopeOf(viewModel: ViewModel) = viewModel.lifecycleScope
}

/**
 * The same scope scopeOf returns, for Kotlin callers of this package.
 */
val ViewModel.viewModelScope: CoroutineScope get() = lifecycleScope
