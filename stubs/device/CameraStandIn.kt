// Stand-in for the device's camera (no camera app runs under the host): "taking" a picture draws a
// plain image into the app's cache and hands back its Uri.
package device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File

object CameraStandIn {
    fun takePicture(context: Context): Uri {
        val file = File(context.cacheDir, "receipt-${System.currentTimeMillis()}.png")
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
