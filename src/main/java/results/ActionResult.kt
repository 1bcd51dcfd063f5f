package results

import android.net.Uri

/** What an activity the app started for a result hands back: whether it succeeded, and its content. */
class ActionResult(@JvmField val success: Boolean, val uri: Uri?)
