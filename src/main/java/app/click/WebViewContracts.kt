package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import results.ActionResult

/** Takes a picture with the camera app into the given Uri; the result says whether it was taken, with that Uri. */
class CameraContract : ActivityResultContract<Uri, ActionResult>() {
    /**
     * Kept from createIntent because parseResult gets only the result code and intent. It stays
     * null until a launch.
     */
    private var output: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        output = input
        // The write grant lets the camera app save into the caller's content Uri.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    /**
     * The Uri comes back even on cancel, so callers must check the taken flag first.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActionResult(resultCode == Activity.RESULT_OK, output)
}

/** Picks a picture from the gallery (several when the input is true); the result is the first picked, or null. */
class GalleryContract : ActivityResultContract<Boolean, Uri?>() {
    override fun createIntent(context: Context, input: Boolean) =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)

    /**
     * A single pick fills data. With several, the picker fills clipData instead, so its first item
     * is used. Any result other than RESULT_OK gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (resultCode != Activity.RESULT_OK) null else intent?.data ?: intent?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
}

/** What the file picker offers: one file or several, of these MIME types. */
class FileChooserRequest(val multiple: Boolean, val contentTypes: List<String>)

/** Picks files; the result is the picker's answer (data or clipData), or null when cancelled. */
class FileChooserContract : ActivityResultContract<FileChooserRequest, Intent?>() {
    override fun createIntent(context: Context, input: FileChooserRequest) =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, input.contentTypes.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.multiple)

    /**
     * Any other result code gives null, even when an intent came back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = intent.takeIf { resultCode == Activity.RESULT_OK }
}

/** The files a picker or the camera handed back. */
class LauncherResult(val uris: List<Uri>) {
    /**
     * data wins when present. clipData is read only without it, and neither gives an empty list.
     */
    companion object {
        /** The files of a picker's answer: its data, or each item of its clipData. */
        fun of(intent: Intent) = LauncherResult(
            intent.data?.let(::listOf) ?: intent.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }.orEmpty()
        )
    }
}
