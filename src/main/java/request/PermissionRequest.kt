/*
 * Asks the platform for the given permissions; the answer arrives in the activity's permission
 * result callback with the same request code.
 */
package request

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRequest {
    fun request(requestCode: Int, activity: Activity, permissions: Array<String>) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
