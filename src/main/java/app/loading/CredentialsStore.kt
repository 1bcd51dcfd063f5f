package app.loading

import android.content.Context
import com.dorroVel.fismobile.SmartHsaApplication
import com.dorroVel.fismobile.repository.model.InternalCredentials

/** Makes the key a remembered sign-in is stored under. */
object CredentialsKeyFactory {
    /**
     * A null source and an empty source give the same key.
     */
    @JvmStatic
    fun create(source: String?) = "credentials.${source.orEmpty()}"
}

/** The remembered sign-ins: each username under its key, with whether biometrics may unlock it. */
object CredentialsStore {
    private fun preferences(context: Context = SmartHsaApplication.get()) =
        context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    /**
     * The biometric flag sits beside the username under "key.biometric"; apply writes in the
     * background.
     */
    @JvmStatic
    fun save(context: Context, key: String, credentials: InternalCredentials, biometric: Boolean) =
        preferences(context).edit().putString(key, credentials.username).putBoolean("$key.biometric", biometric).apply()

    /** The remembered username, if any. */
    @JvmStatic
    fun username(): String? = preferences().all.values.filterIsInstance<String>().firstOrNull()

    @JvmStatic
    fun removeUsername(username: String) {
        val preferences = preferences()
        // Every key holding this username is removed, so a name saved under several sources is
        // removed from all of them.
        val keys = preferences.all.filterValues { it == username }.keys
        preferences.edit().apply { keys.forEach { remove(it).remove("$it.biometric") } }.apply()
    }
}
