/*
 * Returns the platform's grant result for one permission, either PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package permission

import android.app.Activity
import androidx.core.content.ContextCompat

object PermissionCheck {
    fun check(activity: Activity, permission: String) = ContextCompat.checkSelfPermission(activity, permission)
}
