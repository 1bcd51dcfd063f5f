package app.webview

import android.app.Application
import android.view.View
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.accounts.AccountsRepository
import app.base.BaseViewModel
import app.loading.requireMainActivity
import app.repository.UserSession
import camera.pipeline.RunnableTask
import com.dorroVel.fismobile.repository.model.account.Account
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The portals' state, shared with the activity: the session ([credentials]) the page is handed,
 * the two leading arguments of the page's auth call, and the account a page asks to show.
 */
class WebViewFragmentBaseViewModel(
    val application: Application,
    val accountsRepository: AccountsRepository,
    @JvmField val credentials: UserSession,
) : BaseViewModel() {
    val accountRequest = createEvent<Account?>()
    @JvmField val firstScriptArg = MutableLiveData<String>()
    @JvmField val secondScriptArg = MutableLiveData<String>()

    /** Looks the account up by its flexKey; [accountRequest] gets it, or null when none has it. */
    fun getAccountById(accountId: Long) = accountRequest.load(viewModelScope, FlexKeyAccountLookup(this, accountId)::invoke)
}

/** Parses the JSON payloads of the page's bridge calls. */
object WebViewJson {
    /**
     * Built once and shared. KotlinJsonAdapterFactory lets Moshi fill Kotlin classes through
     * reflection, honouring default values and nullability.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}

/** After the page entered fullscreen: the toolbar and the bottom menu make room for it. */
class EnterFullscreenCallback(private val fragment: Fragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = setBarsVisible(fragment, false)
}

/** After the page left fullscreen: the toolbar and the bottom menu come back. */
class ExitFullscreenCallback(private val fragment: Fragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = setBarsVisible(fragment, true)
}

private fun setBarsVisible(fragment: Fragment, visible: Boolean) {
    // When the activity has no binding yet, both bars stay as they are.
    val binding = fragment.requireMainActivity().binding ?: return
    // GONE rather than INVISIBLE, so the page takes the space the bars free.
    val visibility = if (visible) View.VISIBLE else View.GONE
    binding.toolbar.visibility = visibility
    binding.bottomMenu.visibility = visibility
}

/**
 * Single top: navigating to the screen already on top reuses it instead of stacking a copy.
 */
fun Fragment.getDefaultNavOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

/** Hands the page the session and the app's colours (RunnableTask 8). */
fun BaseWebViewFragment.requestAuth() = RunnableTask(8, this).run()
