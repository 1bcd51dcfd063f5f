/*
 * Exercises the portal web-view fragments by calling their do* bridge methods directly, as the
 * page would, and then checking what they do through Robolectric shadows. The shadows expose the
 * JavaScript evaluated back into the WebView, the activities started, the dialogs shown and the
 * navigation destination. claims signs in, waits for home, taps the claims button and hands its
 * block the portal fragment. The shadow does not run page script, so tests finish a reply
 * themselves through lastEvaluatedJavascriptCallback. The last two tests launch their own screens:
 * the investment portal through an account action, and the stream fragment inside ActivityWebView.
 */
package com.dorroVel.fismobile.fragment.webview

import accountactivity.AccountActivityAdapter
import analytics.AnalyticsEvents
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.account.AccountNavArgs
import app.repository.UserSession
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityWebView
import com.dorroVel.fismobile.fragment.account.AccountAction
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import com.dorroVel.fismobile.view.GridSelectableView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebPortalTest {
    @get:Rule val backend = BackendRule()

    /**
     * The nav host's child fragment manager holds the current destination; the cast fails if its
     * first fragment is not a portal fragment.
     */
    private val ActivityMain.portal get() =
        supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first() as PortalWebViewFragment
    private val PortalWebViewFragment.shadow get() = shadowOf(webView)

    private fun claims(block: ActivityMain.(PortalWebViewFragment) -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity { a ->
            backend.idleUntil { a.destination == R.id.home_fragment }
            a.findViewById<View>(R.id.claims_button).performClick()
            // Idling lets the navigation to the portal finish before the block reads the fragment.
            ShadowLooper.idleMainLooper()
            a.block(a.portal)
        }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun claimsPortalOpensWithTheSession() = claims { portal ->
        assertEquals(R.id.claims_portal, destination)
        val url = portal.shadow.lastLoadedUrl
        // The loaded URL is the server base, the portal path and the session token as a query
        // parameter.
        assertEquals(backend.server.url + "portal/claims?token=" + backend.get<UserSession>().token, url)
        // readText fetches the page from the rule's server; it must show the signed-in user and
        // the account.
        val page = URL(url).readText()
        assertTrue(page.contains("Signed in as jsmith") && page.contains("HSA-1001"))
        // The fragment registers itself as the page's "Android" interface.
        assertSame(portal, portal.shadow.getJavascriptInterface("Android"))
        // With a wrong token the load throws, since HttpURLConnection raises an IOException on an
        // error status.
        assertTrue(runCatching { URL(url.substringBefore("token=") + "token=x").readText() }.isFailure)
    }

    @Test
    fun fullscreenAndAccountDetails() = claims { portal ->
        portal.doEnterFullscreen(); idle()
        // Converts the content height from pixels to dp for the page: 2000 px at 320 dpi gives
        // 2000 * 160 / 320 = 1000, with integer division.
        val height = binding!!.content.root.measuredHeight * 160 / resources.displayMetrics.densityDpi
        assertEquals("didEnterFullscreen($height);", portal.shadow.lastEvaluatedJavascript)
        // The toolbar is only checked after the reply callback is completed with null.
        portal.shadow.lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(View.GONE, binding!!.toolbar.visibility)
        portal.doExitFullscreen(); idle()
        assertEquals("didExitFullscreen();", portal.shadow.lastEvaluatedJavascript)
        portal.shadow.lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(View.VISIBLE, binding!!.bottomMenu.visibility)
        // An AccountDetails redirect opens the account menu for that flexKey with the DETAILS
        // action.
        portal.doRedirect("""{"to":"AccountDetails","accountId":5002}""")
        backend.idleUntil { destination == R.id.account_menu_fragment }
        val args = AccountNavArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        assertEquals(5002L, args.account.flexKey)
        assertEquals(AccountAction.DETAILS, args.action)
    }

    @Test
    fun filesAndPicturesGoBackToThePage() = claims { portal ->
        portal.doOpenFileDialog(null); idle()
        // The file picker is started for a result and offers ten MIME types.
        val picker = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(10, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.size)
        assertEquals(AnalyticsEvents.OPEN_FILE_DIALOG, analytics.events.last().first)
        val file = File(cacheDir, "receipt.txt").apply { writeText("receipt") }
        // Returning a file URI makes the fragment read the file and hand it to the page.
        shadowOf(this).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        backend.idleUntil { portal.shadow.lastEvaluatedJavascript?.startsWith("didUploadFiles") == true }
        val data = "data:application/octet-stream;base64," + Base64.encodeToString("receipt".toByteArray(), Base64.NO_WRAP)
        // The JSON escapes each slash as \/, so the expected data URL is escaped the same way.
        assertEquals("""didUploadFiles([{"name":"receipt.txt","type":"application\/octet-stream","data":"${data.replace("/", "\\/")}"}]);""",
            portal.shadow.lastEvaluatedJavascript)
        portal.doOpenCamera(); idle()
        // Without the permission, the first camera call only requests CAMERA; the second call,
        // after the grant, starts the capture intent.
        assertEquals(Manifest.permission.CAMERA, shadowOf(this).lastRequestedPermission.requestedPermissions.single())
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        portal.doOpenCamera(); idle()
        val camera = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val picture = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output URI uses the app's file provider, and the result is read from the camera
        // folder under cacheDir.
        assertEquals("com.dorroVel.fismobile.fileprovider", picture.authority)
        File(cacheDir, "camera/" + picture.lastPathSegment).writeText("picture") // what the camera app does
        shadowOf(this).receiveResult(camera, Activity.RESULT_OK, null)
        backend.idleUntil { portal.shadow.lastEvaluatedJavascript?.startsWith("didUploadFiles([{\"name\":\"${picture.lastPathSegment}\"") == true }
    }

    @Test
    fun externalLinkAfterConfirmingAndLockedOutLogout() = claims { portal ->
        portal.doOpenExternalLink("""{"url":"https://help.example/claims"}"""); idle()
        // android.R.id.button2 is the dialog's negative-position button; clicking it is what opens
        // the link here.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        assertEquals(Uri.parse("https://help.example/claims"), shadowOf(this).nextStartedActivity.data)
        portal.doRedirect("""{"to":"Logout"}"""); idle()
        // A Logout redirect shows the locked-out message; dismissing it starts the login activity
        // and clears the session token.
        assertEquals(getString(R.string.user_account_is_locked_out), dialogText())
        ShadowDialog.getLatestDialog().dismiss(); idle()
        assertEquals(ActivityLogin::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertNull(backend.get<UserSession>().token)
    }

    @Test
    fun requestAuthHandsThePageTheSessionAndGoesBack() = claims { portal ->
        backend.get<UserSession>().token = "sig=abc&expireson=1700000000"
        val page = portal.shadow
        portal.doRequestAuth(); idle()
        assertEquals("claimsPortal(\"TPA1\", \"P1001\", \"sig=abc&expireson=1700000000\", 1700000000, \"22.08.02\", " +
            "\"#1565C0\", \"#2E7D32\", \"#F9A825\");", page.lastEvaluatedJavascript)
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun loadErrorShowsTheErrorPageAndBackLeaves() = claims { portal ->
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(portal.shadow.lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        portal.shadow.webViewClient.onReceivedError(portal.webView!!, request, error); idle()
        // The error page is loaded as data and the error description is shown in a dialog; back
        // then returns to home.
        assertEquals(getString(R.string.web_error_page), portal.shadow.lastLoadDataWithBaseURL.data)
        assertEquals("net::ERR_NAME_NOT_RESOLVED", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun badPayloadsShowTheirErrors() = claims { portal ->
        portal.doRedirect("{to:"); idle()
        // Malformed JSON shows the generic error; a blank URL shows unable_to_open_link.
        assertEquals(getString(R.string.unknown_error_message), dialogText())
        portal.doOpenExternalLink("""{"url":" "}"""); idle()
        assertEquals(getString(R.string.unable_to_open_link), dialogText())
        portal.doRedirect("""{"to":"AccountDetails","accountId":1}""")
        // Account 1 is looked up asynchronously before unable_to_find_account shows, hence the
        // wait.
        backend.idleUntil { dialogText() == getString(R.string.unable_to_find_account) }
        portal.doRedirect("""{"to":"Home"}"""); idle()
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun scheduledPaymentsAndDirectDepositRedirectsOpenTheirScreensAndBackGoesHome() = claims { portal ->
        portal.doRedirect("""{"to":"ScheduledPayments"}""")
        // Waits until the activity list's source items include a Scheduled entry.
        backend.idleUntil { (findViewById<RecyclerView>(R.id.activity_list)?.adapter as? AccountActivityAdapter)?.sourceItems?.any { it.status == "Scheduled" } == true }
        onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.home_fragment, destination)
        findViewById<View>(R.id.claims_button).performClick(); idle()
        // this.portal fetches the new portal fragment opened by the second tap, since the
        // parameter still refers to the one from the first visit.
        this.portal.doRedirect("""{"to":"EditDirectDeposit"}""")
        backend.idleUntil { destination == R.id.fragment_reimbursement_method_selector && findViewById<GridSelectableView>(R.id.grid_selectable).childCount > 0 }
        onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun investmentPortalFromTheAccountShowsItsContributions() {
        // The account is changed before sign-in, so its card offers the investments action.
        backend.store.find("accounts", "flexKey" to 5001L).single()["investmentSolutionState"] = "DRIVE"
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity { a ->
            backend.idleUntil { a.destination == R.id.home_fragment && a.findViewById<View>(R.id.accounts_list).let { it is android.view.ViewGroup && it.childCount == 2 } }
            val hsa = a.findViewById<android.view.ViewGroup>(R.id.accounts_list).getChildAt(0) as app.account.ui.ExpandableAccountItemView
            (0 until hsa.binding.actionsLayout.childCount).map { hsa.binding.actionsLayout.getChildAt(it) as app.account.ui.AccountActionItemView }
                .first { it.labelView.text == a.getString(R.string.account_action_investments) }.performClick(); idle()
            assertEquals(R.id.investment_portal_web_view_fragment, a.destination)
            a.portal.doRedirect("""{"to":"AccountDetails","accountId":5001}""")
            backend.idleUntil { a.destination == R.id.account_menu_fragment }
            // From the investment portal, an AccountDetails redirect opens CONTRIBUTIONS instead
            // of DETAILS.
            assertEquals(AccountAction.CONTRIBUTIONS, AccountNavArgs.fromBundle(a.navController.currentBackStackEntry!!.arguments!!).action)
        }
    }

    @Test
    fun tpaStreamClosesThroughItsButton() {
        backend.signIn()
        ActivityScenario.launch(ActivityWebView::class.java).onActivity { a ->
            val stream = a.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first() as TpaStreamFragment
            // The stream page URL carries the session token.
            assertTrue(shadowOf(stream.webView).lastLoadedUrl.contains("portal/stream?token="))
            a.findViewById<View>(R.id.close_button).performClick()
            // The close button finishes the whole activity.
            assertTrue(a.isFinishing)
        }
    }
}
