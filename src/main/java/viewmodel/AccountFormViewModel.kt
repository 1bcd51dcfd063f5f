package viewmodel

import androidx.lifecycle.ViewModel
import app.withdrawal.WithdrawalAccountForm
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

/** Holds a withdrawal account form, started from [profileUser]'s account. */
class AccountFormViewModel(var profileUser: ProfileUser? = null) : ViewModel() {
    /**
     * Built once, at construction. Assigning profileUser later does not rebuild the form.
     */
    val form = WithdrawalAccountForm.fromProfile(profileUser)
}
