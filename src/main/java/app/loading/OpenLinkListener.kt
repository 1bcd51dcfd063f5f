package app.loading

import android.content.Intent
import android.net.Uri
import app.click.BaseActivity

/** The open-link confirmation's answer: "yes" (the second button) opens [url] in the browser. */
class OpenLinkListener(private val activity: BaseActivity<*>, private val url: String) : (Int) -> Unit {
    override fun invoke(button: Int) {
        // Buttons count from 0; any other button dismisses without opening the link.
        if (button == 1) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
