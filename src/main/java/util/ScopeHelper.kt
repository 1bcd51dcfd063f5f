package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A fragment's lifecycle scope, with a launch that Java code can call. */
class ScopeHelper(private val scope: CoroutineScope) {
    /**
     * The job is cancelled when the fragment's lifecycle is destroyed.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    companion object {
        @JvmStatic fun scopeOf(fragment: Fragment) = ScopeHelper(fragment.lifecycleScope)
    }
}
