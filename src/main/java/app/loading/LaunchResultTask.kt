package app.loading

import android.util.Base64
import app.click.LauncherResult
import com.dorroVel.fismobile.SmartHsaApplication
import functions.OneArgFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** A file read for the page: its name, MIME type and content as a data URL. */
class LoadedFile(val name: String, val type: String, val dataUrl: String)

/**
 * Reads the files of [result] off the main thread (TaskCallback launches it in the fragment's
 * lifecycle scope), then hands [action] the list of [LoadedFile]s; a file that can't be read is left out.
 */
class LaunchResultTask(private val result: LauncherResult, private val action: OneArgFunction) : suspend (CoroutineScope) -> Unit {
    constructor(result: LauncherResult, action: OneArgFunction, completion: Continuation<*>?) : this(result, action)

    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = SmartHsaApplication.get().contentResolver
        val files = withContext(Dispatchers.IO) {
            result.uris.mapNotNull { uri ->
                runCatching {
                    // A type the resolver doesn't know is sent as generic binary.
                    val type = resolver.getType(uri) ?: "application/octet-stream"
                    // A null stream throws here, and runCatching then drops that file.
                    val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                    // NO_WRAP keeps the base64 on one line, as a data URL needs, e.g.
                    // "data:image/png;base64,...".
                    LoadedFile(uri.lastPathSegment.orEmpty(), type, "data:$type;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
                }.getOrNull()
            }
        }
        // Runs back on the caller's context; the list is empty when no file could be read.
        action(files)
    }
}
