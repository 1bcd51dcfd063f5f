package app.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope

/** Holds an activity's Koin scope across configuration changes and closes it when the activity is finished. */
class ScopeHolderViewModel(val scope: Scope) : ViewModel() {
    override fun onCleared() {
        // Runs only when the owner is finished for good, not on rotation, so the scope outlives
        // recreation.
        scope.close()
    }
}

class ScopeHolderViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {
    /**
     * Returns a holder whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScopeHolderViewModel(scope) as T
}
