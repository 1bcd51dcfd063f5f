/*
 * Asks update2fa for an UPDATE request on the user's username with the selected method number,
 * returning whatever update2fa returns.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType
import com.dorroVel.fismobile.repository.model.user.UserInfo

internal suspend fun TwoFaViewModel.request2faUpdateCoroutine(user: UserInfo, selectedMethod: Int) =
    update2fa(
        user.username,
        AnalyzeRequestType.UPDATE,
        selectedMethod
    )
