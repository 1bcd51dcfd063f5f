/*
 * Adapts the profile update into a suspend function that takes the user info.
 */
package app.profile

import com.dorroVel.fismobile.repository.model.user.UserInfo

class UpdateProfileCoroutine(val viewModel: EditProfileViewModel, val form: EditProfileForm) : suspend (UserInfo) -> Any? {
    override suspend fun invoke(userInfo: UserInfo): Any? = viewModel.updateProfileCoroutine(userInfo, form)
}
