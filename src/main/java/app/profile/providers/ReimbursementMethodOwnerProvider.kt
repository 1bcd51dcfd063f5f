/*
 * Supplies the activity hosting the given ReimbursementMethodFragment as a ViewModelStoreOwner;
 * the cast throws when no activity is attached.
 */
package app.profile.providers

import androidx.lifecycle.ViewModelStoreOwner
import com.dorroVel.fismobile.fragment.profile.ReimbursementMethodFragment

internal class ReimbursementMethodOwnerProvider(private val fragment: ReimbursementMethodFragment): () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner
            = fragment.activity as ViewModelStoreOwner

}
