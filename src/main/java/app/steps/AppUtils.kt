package app.steps

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {
    /** A new file in the cache's camera folder for the camera app to write the picture to, shared through the app's FileProvider. */
    fun createCameraUri(context: Context): Uri {
        // mkdirs makes sure the folder exists first. The millisecond timestamp gives each call a
        // new file name.
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "picture_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
