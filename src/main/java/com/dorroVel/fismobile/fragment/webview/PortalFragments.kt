package com.dorroVel.fismobile.fragment.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.camera.TaskCallback
import app.click.LauncherResult
import app.loading.LoadedFile
import app.loading.requireBaseActivity
import app.webview.BaseWebViewFragment
import camera.pipeline.RunnableTask
import com.dorroVel.fismobile.di.ApiSettings
import functions.OneArgFunction
import org.json.JSONArray
import org.json.JSONObject
import webclient.ErrorWebViewClient
import java.net.URLEncoder

/**
 * A web portal: the stubs backend's page at [path], opened with the session token in its URL. The
 * page reaches the app through the "Android" bridge (BaseWebViewFragment's @JavascriptInterface
 * methods); files picked for it come back to it through didUploadFiles.
 */
abstract class PortalWebViewFragment(private val path: String, override val iframeName: String) : BaseWebViewFragment() {
    override var webView: WebView? = null

    /**
     * The page and its "Android" bridge need JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { webView ->
            this.webView = webView
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = ErrorWebViewClient(requireBaseActivity())
            // The page calls this fragment's @JavascriptInterface methods through this name.
            webView.addJavascriptInterface(this, "Android")
            // A missing token is sent as an empty value. Encoding keeps characters like +, / and =
            // intact in the query.
            val token = accountViewModel.credentials.token.orEmpty()
            webView.loadUrl(ApiSettings.baseUrl() + path + "?token=" + URLEncoder.encode(token, "UTF-8"))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountViewModel.credentials.userInfo?.let {
            accountViewModel.firstScriptArg.value = it.tpaId
            accountViewModel.secondScriptArg.value = it.participantId
        }
    }

    override fun onDestroyView() {
        // Once the view is gone, PageUpload and doClose find no WebView and do nothing.
        webView = null
        super.onDestroyView()
    }

    override fun uploadPicture(uri: Uri) = upload(LauncherResult(listOf(uri)))

    override fun uploadFile(intent: Intent) = upload(LauncherResult.of(intent))

    /**
     * Reads the picked files; PageUpload hands them to the page.
     */
    private fun upload(result: LauncherResult) = TaskCallback(0, this, PageUpload(this)).onActivityResult(result)
}

/** Hands the files read for the page to its didUploadFiles([{name, type, data}]). */
class PageUpload(private val fragment: PortalWebViewFragment) : OneArgFunction {
    override fun invoke(value: Any?) {
        val files = JSONArray()
        (value as List<*>).filterIsInstance<LoadedFile>().forEach {
            files.put(JSONObject().put("name", it.name).put("type", it.type).put("data", it.dataUrl))
        }
        // The JSONArray's text is a JavaScript array literal. The script's result is ignored.
        fragment.webView?.evaluateJavascript("didUploadFiles($files);", null)
    }
}

/** The claims portal (claims_portal). */
class ClaimsPortalFragment : PortalWebViewFragment("portal/claims", "claimsPortal")

/** The investment portal of an HSA whose investments are on the web (investment_portal_web_view_fragment). */
class InvestmentPortalFragment : PortalWebViewFragment("portal/investments", "investmentPortal")

/** The TPA's stream page, shown by ActivityWebView; the page's close goes back (RunnableTask 9). */
class TpaStreamFragment : PortalWebViewFragment("portal/stream", "tpaStream") {
    /**
     * Without this annotation the page cannot call the method.
     */
    @JavascriptInterface
    fun doClose() {
        // Bridge calls arrive off the main thread, so the close is posted to the WebView's thread.
        webView?.post(RunnableTask(9, this))
    }
}
