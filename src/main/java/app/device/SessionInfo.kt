package app.device

import android.content.Context
import android.provider.Settings
import com.dorroVel.fismobile.R

/** Where the device's own details are read from. */
enum class SourceKey(val property: String) { USER_AGENT("http.agent") }

/** This app and device as the server sees them, and the TPA the app serves. */
class SessionInfo(private val context: Context) {
    fun appId(): String = context.packageName

    /**
     * A null versionName becomes an empty string.
     */
    fun appVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * A null ANDROID_ID becomes an empty string.
     */
    fun deviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Read from resources, so each build's tpa_id decides the TPA.
     */
    fun tpaId(): String = context.getString(R.string.tpa_id)
}
