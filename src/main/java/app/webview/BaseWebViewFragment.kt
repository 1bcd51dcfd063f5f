/*
 * Base fragment that receives calls from a web page's JavaScript bridge and turns them into native
 * actions: fullscreen replies, logout, camera, gallery and file pickers, an external-link dialog
 * and in-app navigation. Bridge methods parse their JSON payload with Moshi adapters, then switch
 * to the main thread through lifecycleScope before touching views or the activity. Picker results
 * come back through activity-result launchers and go to the abstract uploadFile and uploadPicture
 * methods. A redirect to account details asks the shared view model for the account, and the
 * observer set up in onViewCreated then navigates to the account menu.
 */
package app.webview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.AccountNavArgs
import analytics.AnalyticsEvents
import app.click.BaseActivity
import app.click.CameraContract
import camera.pipeline.MultiCallback
import app.click.FileChooserContract
import app.click.FileChooserRequest
import app.click.GalleryContract
import app.common.DialogUtils
import app.common.Logger
import app.dialog.AlertDialogFactory
import app.loading.OpenLinkListener
import app.loading.hasDestination
import app.loading.navigateAndPopTo
import app.loading.navigateTo
import app.loading.requireBaseActivity
import app.loading.requireMainActivity
import app.steps.AppUtils
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.account.AccountAction
import com.dorroVel.fismobile.fragment.webview.params.FileChooserPayloadParams
import com.dorroVel.fismobile.fragment.webview.params.RedirectParams
import com.dorroVel.fismobile.fragment.webview.params.RedirectToBrowserParams
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** For javascript calls */
abstract class BaseWebViewFragment : Fragment() {
    /**
     * Holds the fallback height reported to the page when the content view is not available.
     */
    companion object {
        private const val ZERO = 0
    }

    /**
     * Subclasses supply these; when webView is null, the fullscreen replies and the auth request
     * simply do nothing because of the safe calls.
     */
    abstract val iframeName: String
    abstract val webView: WebView?

    protected val allowedImageExtensions = listOf("jpg", "png", "jpeg")
    /**
     * Adapters are built once from the shared WebViewJson Moshi instance and reused on every
     * bridge call.
     */
    protected val redirectToBrowserAdapter = WebViewJson.moshi.adapter(RedirectToBrowserParams::class.java)
    protected val redirectParamsAdapter = WebViewJson.moshi.adapter(RedirectParams::class.java)
    protected val fileChooserParamsAdapter = WebViewJson.moshi.adapter(FileChooserPayloadParams::class.java)

    /** Open the camera to take the native picture*/
    private val cameraLauncher =
        registerForActivityResult(CameraContract()) { MultiCallback(9, this).onActivityResult(it) }

    /**
     * Activity-result launchers must be registered while the fragment is being constructed, which
     * is why they are field initializers; a null result means the user cancelled, and it is
     * ignored.
     */
    private val galleryLauncher = registerForActivityResult(GalleryContract()) { result ->
        if (result != null) {
            uploadPicture(result)
        }
    }

    /**
     * A non-null result is the returned Intent, which is handed to the subclass unchanged.
     */
    private val filePickerLauncher = registerForActivityResult(FileChooserContract()) {
        if (it != null) {
            uploadFile(it)
        }
    }

    /**
     * Subclasses decide how picked files and pictures are sent to the page.
     */
    protected abstract fun uploadFile(intent: Intent)

    abstract fun uploadPicture(uri: Uri)

    /**
     * Tells the page that it entered fullscreen, passing the content height in dp.
     */
    @JavascriptInterface
    fun doEnterFullscreen() {
        // JavaScript interface methods are not called on the main thread, so all view and activity
        // work is moved to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.Main) {
            val mainActivity = requireMainActivity()
            // Converts the content view's measured height from pixels to dp by dividing by
            // densityDpi/160; for example, 1920 px at 480 dpi gives 1920 / 3 = 640. If the binding
            // or its root is null, 0 is sent instead.
            val contentHeight = mainActivity.binding?.content?.root?.let {
                val densityDpi: Int = mainActivity.resources.displayMetrics.densityDpi
                (it.measuredHeight / (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
            } ?: ZERO

            // Calls the page's didEnterFullscreen function with the height; the script's return
            // value goes to EnterFullscreenCallback.
            webView?.evaluateJavascript(
                    "didEnterFullscreen($contentHeight);", EnterFullscreenCallback(this@BaseWebViewFragment))
        }
    }

    /**
     * Counterpart of doEnterFullscreen, but it passes no height.
     */
    @JavascriptInterface
    fun doExitFullscreen() {
        lifecycleScope.launch(Dispatchers.Main) {
            webView?.evaluateJavascript(
                    "didExitFullscreen();", ExitFullscreenCallback(this@BaseWebViewFragment))
        }
    }

    /**
     * If the host activity is not a BaseActivity, or the fragment is detached and activity is
     * null, the call does nothing.
     */
    @JavascriptInterface
    fun doLogout() {
        lifecycleScope.launch(Dispatchers.Main) {
            (activity as? BaseActivity<*>)?.logout()
        }
    }

    @JavascriptInterface
    fun doOpenCamera() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Without the camera permission, this call only asks for it and returns without
            // launching the camera.
            if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED) {

                // 803 is the camera permission request code
                ActivityCompat.requestPermissions(
                        requireMainActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        803
                )
            } else {
                // The event is tracked only when the camera is about to be opened, not when
                // permission is requested.
                requireBaseActivity().analytics.track(AnalyticsEvents.OPEN_CAMERA)
                // Any exception while creating the capture URI or launching the camera is turned
                // into the generic error message.
                try {
                    val systemCameraUri = AppUtils.createCameraUri(accountViewModel.application)
                    cameraLauncher.launch(systemCameraUri)
                } catch (e: Exception) {
                    requireBaseActivity().showError(R.string.unknown_error_message)
                }
            }
        }
    }

    /**
     * Redirect to browser with confirm dialog to open link
     */
    @JavascriptInterface
    fun doOpenExternalLink(payload: String?) {
        // A null or blank payload is ignored silently, with no error shown.
        if (payload.isNullOrBlank()) return

        try {
            // A null parse result or a blank url makes the takeIf yield null, which throws; that
            // exception, like a JSON parse error, is caught below and shown as
            // unable_to_open_link.
            val url = redirectToBrowserAdapter.fromJson(payload)
                    .takeIf { it?.url.isNullOrBlank().not() }?.url
                    ?: throw IllegalArgumentException("Url is blank")

            lifecycleScope.launch(Dispatchers.Main) {
                val activity = requireBaseActivity()
                // The link is opened only if the user confirms; OpenLinkListener receives the
                // button choice together with the url.
                val dialog = AlertDialogFactory.create(
                        activity.getString(R.string.open_browser_without_link),
                        buttonsLabel = arrayOf(activity.getString(R.string.no), activity.getString(R.string.yes)),
                        listener = OpenLinkListener(activity, url)
                )
                activity.showDialog(dialog, true)
            }
        } catch (e: Exception) {
            lifecycleScope.launch(Dispatchers.Main) {
                requireBaseActivity().showError(R.string.unable_to_open_link)
            }
        }
    }

    @JavascriptInterface
    fun doOpenFileDialog(payload: String?) {
        // Parsing happens on the calling thread; a null or blank payload, or bad JSON, leaves the
        // params null without any logging.
        val fileChooserParams = try {
            payload?.takeIf { it.isNotBlank() }?.let {
                fileChooserParamsAdapter.fromJson(it)
            }
        } catch (e: Exception) {
            null
        }

        lifecycleScope.launch(Dispatchers.Main) {
            requireBaseActivity().analytics.track(AnalyticsEvents.OPEN_FILE_DIALOG)

            // A null or empty accept list falls back to these default document and image types;
            // for example, params with an empty accept list and multiple = true open the picker
            // with the defaults and multiple selection.
            val contentTypes = fileChooserParams?.accept.takeIf { !it.isNullOrEmpty() } ?: ArrayList<String>().apply {
                add("application/msword")
                add("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                add("application/vnd.ms-excel")
                add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                add("application/pdf")
                add("image/tiff")
                add("image/tif")
                add("image/jpeg")
                add("image/png")
                add("image/gif")
            }

            // When the params are null, multiple selection defaults to false.
            filePickerLauncher.launch(
                    FileChooserRequest(
                            fileChooserParams?.multiple ?: false,
                            contentTypes
                    )
            )
        }
    }

    @JavascriptInterface
    fun doOpenGallery(payload: String?) {
        // Same parsing as doOpenFileDialog, except that a parse failure is logged together with
        // the raw payload.
        val fileChooserParams = try {
            payload?.takeIf { it.isNotBlank() }?.let {
                fileChooserParamsAdapter.fromJson(it)
            }
        } catch (e: Exception) {
            Logger.logError(this,"doOpenGallery: error while parsing json $payload")
            null
        }

        lifecycleScope.launch(Dispatchers.Main) {
            requireBaseActivity().analytics.track(AnalyticsEvents.OPEN_GALLERY)
            // The gallery contract takes only the multiple-selection flag; the accept list is not
            // used here.
            galleryLauncher.launch(
                    fileChooserParams?.multiple ?: false
            )
        }
    }

    @JavascriptInterface
    fun doRedirect(payload: String?) {
        // Blank payloads are dropped silently, while bad JSON shows an error; a payload that
        // parses to null returns below with no message.
        if (payload.isNullOrBlank()) return

        val redirectParams = try {
            redirectParamsAdapter.fromJson(payload)
        } catch (e: Exception) {
            lifecycleScope.launch(Dispatchers.Main) {
                requireBaseActivity().showError(R.string.unknown_error_message)
            }
            return
        }
        redirectParams ?: return

        Logger.logInfo(this, "doRedirect: to ${redirectParams.to}")
        lifecycleScope.launch(Dispatchers.Main) {
            // Matches exact, case-sensitive target names. Navigation targets other than Home pop
            // back to home_fragment without removing it, so Back returns to home.
            when (redirectParams.to) {
                "Logout" -> {
                    // The user is logged out only after the locked-out message is dismissed.
                    DialogUtils.showMessage(this@BaseWebViewFragment,
                            getString(R.string.user_account_is_locked_out),
                            onDismiss = {
                                requireBaseActivity().logout()
                            }
                    )
                }
                "Home" -> {
                    navigateAndPopTo(R.id.home_fragment, popInclusive = false)
                }
                "ScheduledPayments" -> {
                    navigateTo(R.id.bill_pay_list, null) { builder ->
                        builder.setPopUpTo(R.id.home_fragment, false, false)
                    }
                }
                "ClaimsList" -> {
                    navigateTo(R.id.account_activity_graph, null) { builder ->
                        builder.setPopUpTo(R.id.home_fragment, false, false)
                    }
                }
                "EditDirectDeposit" -> {
                    navigateTo(R.id.edit_profile_reimbursement_graph, null) { builder ->
                        builder.setPopUpTo(R.id.home_fragment, false, false)
                    }
                }
                "AccountDetails" -> {
                    // With no accountId, nothing happens. Otherwise the result arrives through the
                    // accountRequest observer registered in onViewCreated.
                    redirectParams.accountId?.let { accountId ->
                        accountViewModel.getAccountById(accountId)
                    }
                }
                else -> Logger.logInfo(this, "doRedirect: unknown event ${redirectParams.to}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handles account lookups started by doRedirect. The first callback takes the result, the
        // second asks the activity to retry, and onError shows the API error; every path except
        // retry hides the loading indicator.
        accountViewModel.accountRequest.observe(viewLifecycleOwner, { account ->
            requireBaseActivity().hideLoading()
            if (account != null) {
                // The portal the fragment belongs to picks the action: the claims portal opens
                // details with the default nav options, and the investment portal opens
                // contributions. If neither destination check passes, nothing is navigated.
                if (this.hasDestination(R.id.claims_portal)) {
                    val args = AccountNavArgs(account, AccountAction.DETAILS).toBundle()
                    val navOptions = getDefaultNavOptions()
                    navigateTo(R.id.account_menu_fragment, args, navOptions)
                } else if (this.hasDestination(R.id.investment_portal_web_view_fragment)) {
                    val args = AccountNavArgs(account, AccountAction.CONTRIBUTIONS).toBundle()
                    navigateTo(R.id.account_menu_fragment, args)
                }
            } else {
                requireBaseActivity().showError(R.string.unable_to_find_account)
            }
        }, {
            requireBaseActivity().retry()
        }, onError = {
            requireBaseActivity().hideLoading()
            requireBaseActivity().showApiError(it, null)
        })
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments in that activity share
     * one instance; it is created lazily on first access.
     */
    val accountViewModel: WebViewFragmentBaseViewModel by sharedViewModel()

    /** Returns the color as "#RRGGBB", composited over white. */
    fun getColorHex(@ColorRes colorRes: Int): String {
        // Composites the color over opaque white, then masks off the alpha byte. For example,
        // opaque red gives #FF0000, and half-transparent black (alpha 0x80) gives #7F7F7F.
        return String.format("#%06X", ColorUtils.compositeColors(ContextCompat.getColor(requireContext(), colorRes), Color.WHITE) and 0xFFFFFF)
    }

    /**
     * Called from the page's JavaScript to request authentication.
     */
    @JavascriptInterface
    fun doRequestAuth() {
        // Posting to the WebView runs requestAuth on its UI thread; when webView is null, the
        // request is dropped.
        webView?.post {
            requestAuth()
        }
    }
}
