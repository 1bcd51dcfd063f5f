/*
 * Sends only the reimbursement method from editProfileFormState to employeeDataProvider, together
 * with the user's ids, and marks the record primary.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun EditProfileViewModel.updateReimbursementMethodCoroutine(user: UserInfo) =
    with(employeeDataProvider) {
        // The !! throws if no reimbursement method is set, so call this only after one has been
        // chosen.
        updateEmployeeReimbursementMethod(
            pan = user.pan,
            tpaId = user.tpaId,
            employerId = user.employerId,
            employeeId = user.employeeId,
            reimbursementMethod = editProfileFormState.reimbursementMethod!!,
            isPrimary = true
        )
    }
