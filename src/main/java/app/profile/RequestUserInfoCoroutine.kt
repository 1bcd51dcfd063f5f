/*
 * Forwards both arguments to fetchUserInfo unchanged; employeeId may be null.
 */
package app.profile

internal suspend fun TwoFaViewModel.requestUserInfoCoroutine(userTpaId: String, employeeId: Int?) =
    fetchUserInfo(userTpaId = userTpaId, employeeId = employeeId)
