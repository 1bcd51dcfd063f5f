package webview

import app.webview.BaseWebViewFragment
import kotlinx.coroutines.CoroutineScope
import results.ActionResult
import kotlin.coroutines.Continuation

/** Hands the picture the camera took for the page to the web view (MultiCallback launches it in the fragment's scope). */
class ResultTask(private val result: ActionResult, private val fragment: BaseWebViewFragment) : suspend (CoroutineScope) -> Unit {
    constructor(result: ActionResult, fragment: BaseWebViewFragment, completion: Continuation<*>?) : this(result, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // A failed result, or one without a uri, uploads nothing.
        if (result.success) result.uri?.let(fragment::uploadPicture)
    }
}
