/*
 * Returns the ProfileWithdrawalAccountFragment's activity as a ViewModelStoreOwner; the cast
 * throws if the fragment has no activity.
 */
package app.profile.providers

import androidx.lifecycle.ViewModelStoreOwner
import com.dorroVel.fismobile.fragment.profile.ProfileWithdrawalAccountFragment

class WithdrawalAccountOwnerProvider(private val fragment : ProfileWithdrawalAccountFragment): () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner
            = fragment.activity as ViewModelStoreOwner
}
