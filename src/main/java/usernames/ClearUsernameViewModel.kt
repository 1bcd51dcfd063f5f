package usernames

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.loading.CredentialsStore

/** The remembered username that the clear-username screen offers to remove. */
class ClearUsernameViewModel : ViewModel() {
    /**
     * Read once when the view model is created. Later changes to the stored username do not reach
     * it.
     */
    @JvmField val username = MutableLiveData(CredentialsStore.username())
}
