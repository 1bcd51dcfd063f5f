package webclient

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.click.BaseActivity
import app.types.TypeUtils
import com.dorroVel.fismobile.R

/** Shows the page's load errors through the host, and the error page in place of the page. */
class ErrorWebViewClient(private val presenter: BaseActivity<*>) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failed images, scripts and frames are ignored; only the page itself counts.
        if (!request.isForMainFrame) return
        // The error page replaces the failed page.
        with(TypeUtils) { view.loadHtmlResource(R.string.web_error_page) }
        presenter.showError(error.description.toString())
    }
}
