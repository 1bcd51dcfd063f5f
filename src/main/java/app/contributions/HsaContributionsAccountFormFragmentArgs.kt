package app.contributions

import androidx.core.os.bundleOf
import com.dorroVel.fismobile.repository.model.account.Account
import contribution.ContributionClickTarget

/** The form's arguments: the HSA account the new bank account is linked to, none for an external account. */
class HsaContributionsAccountFormFragmentArgs(val account: Account? = null) {
    /**
     * A null account still writes the key with a null value, so the form reads null and treats the
     * account as external.
     */
    fun toBundle() = bundleOf(ContributionClickTarget.ACCOUNT to account)
}
