/*
 * Gives a device id that is worked out once per instance and then cached. It first awaits the
 * remote-config id; on any exception it uses the Android ID, or a random UUID if that is null or
 * empty.
 */
package network

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import remoteconfig.RemoteConfig
import java.util.UUID

class DeviceIdProvider(
    private val firebaseInstallations: RemoteConfig,
    private val context: Context,
) {

    /**
     * Makes concurrent first calls wait, so the id is worked out only once.
     */
    private val mutex = Mutex()
    private var cachedDeviceId = ""

    @SuppressLint("HardwareIds")
    suspend fun deviceId(): String = mutex.withLock {
        // An empty string means not yet worked out, so a random-UUID fallback is kept for the rest
        // of this instance's life.
        if (cachedDeviceId.isEmpty()) {
            cachedDeviceId = try {
                firebaseInstallations.id.await()
            } catch (e: Exception) {
                val androidId =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                when {
                    androidId.isNullOrEmpty() -> UUID.randomUUID().toString()
                    else -> androidId
                }
            }
        }
        cachedDeviceId
    }

}
