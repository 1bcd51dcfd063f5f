// Stand-in for Google Play services' fused location provider (those services don't run under the
// host): the last location that the platform's LocationManager knows (none without the permission), as a Task.
package device

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationStandIn {
    fun lastLocation(context: Context): Task<Location?> {
        val manager = context.getSystemService(LocationManager::class.java)
        return Tasks.forResult(runCatching {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }.getOrNull())
    }
}
