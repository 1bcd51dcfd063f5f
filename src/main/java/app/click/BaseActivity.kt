package app.click

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.repository.UserSession
import app.ui.spinner.LoadingDialogFragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import org.koin.core.context.GlobalContext

/**
 * The host every screen runs in (ActivityLogin, ActivityOnboarding, ActivityMain): the loading
 * spinner, error messages, dialogs, the analytics tracker, navigation in the activity's nav host
 * (R.id.nav_host) and logout. [binding] holds the activity's own views.
 */
abstract class BaseActivity<T> : AppCompatActivity() {
    var binding: T? = null

    /**
     * Every name below returns the one shared tracker, so events from all host activities collect
     * in the same list.
     */
    val analytics: AnalyticsTracker get() = AnalyticsTracker.instance
    // The same tracker under the names the screens ask for it by.
    val analyticsTracker: AnalyticsTracker get() = analytics
    val tracker: AnalyticsTracker get() = analytics
    fun analytics() = analytics
    fun analyticsTracker() = analytics
    fun tracker() = analytics
    fun trackingContext() = analytics
    fun getAnalyticsContext() = analytics

    /**
     * The cast throws if the layout has no NavHostFragment at R.id.nav_host.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    @JvmOverloads
    fun navigateTo(destinationId: Int, args: Bundle? = null, options: NavOptions? = null) =
        navController.navigate(destinationId, args, options)

    fun navigate(destinationId: Int) = navigateTo(destinationId)

    /**
     * Goes through the dispatcher, so registered back callbacks run first.
     */
    fun back() = onBackPressedDispatcher.onBackPressed()

    // The signed-out footer's pages (login graph).
    fun contactUs() = navigate(R.id.contact_us_login_fragment)
    fun aboutUs() = navigate(R.id.about_us_fragment)
    fun help() = navigate(R.id.login_help_fragment)

    private var spinner: LoadingDialogFragment? = null

    fun showSpinner() {
        // At most one spinner. Calls made while it shows do nothing, and a single hideSpinner
        // removes it whichever load showed it.
        if (spinner != null) return
        val dialog = LoadingDialogFragment().also { spinner = it }
        // At once, unless the fragments are mid-transaction (a load started by a screen's lifecycle): then right after.
        try {
            dialog.showNow(supportFragmentManager, null)
        } catch (e: IllegalStateException) {
            dialog.show(supportFragmentManager, null)
        }
    }

    fun hideSpinner() {
        // Hiding can come after the state was saved, when a plain dismiss would throw.
        spinner?.dismissAllowingStateLoss()
        spinner = null
    }

    fun hideLoading() = hideSpinner()

    /** Called while a request is (re)loading: shows the spinner until its result hides it. */
    fun retry() = showSpinner()

    /** Shows the request's error: the server's description, else the exception's message. */
    @JvmOverloads
    fun showError(error: Throwable?, onDismiss: (() -> Unit)? = null) =
        showError(error?.message?.takeIf { it.isNotBlank() } ?: getString(R.string.unknown_error_message), onDismiss)

    fun showError(@StringRes message: Int) = showError(getString(message))

    /**
     * Every showError form ends here. A null or blank exception message shows the unknown-error
     * text instead.
     */
    @JvmOverloads
    fun showError(message: String, onDismiss: (() -> Unit)? = null) {
        // The spinner goes first, so a failed request never leaves it covering the dialog.
        hideSpinner()
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    fun showApiError(error: Throwable?, onDismiss: (() -> Unit)?) = showError(error, onDismiss)
    fun handleError(error: Throwable?, onDismiss: (() -> Unit)?) = showError(error, onDismiss)
    fun handleApiException(error: Throwable?) = showError(error)
    fun report(error: Throwable?, onDismiss: (() -> Unit)?) = showError(error, onDismiss)

    /** Shows a dialog fragment; with [allowStateLoss] it is shown even after the state was saved. */
    fun showDialog(dialog: DialogFragment, allowStateLoss: Boolean) {
        // Committing with state loss works after onSaveInstanceState, but the dialog is not
        // restored with the activity.
        if (allowStateLoss) supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
        else dialog.show(supportFragmentManager, null)
    }

    fun show(dialog: DialogFragment, allowStateLoss: Boolean) = showDialog(dialog, allowStateLoss)

    fun showSoftwareKeyboard(view: View) {
        view.requestFocus()
        // Focus comes first so the view can take input. With SHOW_IMPLICIT the system may still
        // decline to show the keyboard.
        getSystemService(InputMethodManager::class.java).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        // Falls back to the window's decor view, so the keyboard can be hidden even with nothing
        // focused.
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun askPermissions(requestCode: Int, vararg permissions: String) =
        ActivityCompat.requestPermissions(this, permissions, requestCode)

    /** Hands the answer to [askPermissions] to the screens of the nav host. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the nav host's current child fragments receive the result. Each one gets every
        // result, so each must check requestCode.
        supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments
            ?.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /** Ends the session and returns to the logged-out start screen. */
    open fun logout() {
        // The session is cleared first. The login screen then replaces the whole task, so back
        // cannot return to a signed-in screen.
        GlobalContext.get().get<UserSession>().clear()
        startActivity(Intent(this, ActivityLogin::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
