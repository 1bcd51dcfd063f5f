package util

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import app.click.BaseActivity

object ExternalLinks {
    /** Opens the map app at [address]. */
    fun openMap(presenter: BaseActivity<*>, address: String) =
        presenter.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
}

/**
 * Shows [text] as a link that hands it to [onClick]: the whole view is the link with
 * [onClickViewForTransition], else the text alone.
 */
fun TextView.makeClickable(text: String, onClickViewForTransition: Boolean = false, onClick: (String) -> Unit) {
    val link = SpannableString(text)
    // In transition mode the text is only underlined, and the whole view takes the tap.
    if (onClickViewForTransition) {
        link.setSpan(UnderlineSpan(), 0, text.length, 0)
        setOnClickListener { onClick(text) }
    } else {
        link.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(text)
        }, 0, text.length, 0)
        // Without this movement method, the ClickableSpan never receives taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    setText(link)
}
