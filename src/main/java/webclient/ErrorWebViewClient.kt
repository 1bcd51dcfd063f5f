package webclient

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.click.BaseActivity

/** Shows the page's load errors through the host. */
class ErrorWebViewClient(private val presenter: BaseActivity<*>) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) presenter.showError(error.description.toString())
    }
}
