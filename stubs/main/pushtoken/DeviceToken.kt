/*
 * Stand-in for Firebase Cloud Messaging's device token service: the FirebaseInstanceIdInternal component that
 * FirebaseMessaging.getToken() asks when one is registered. No Google services are present, so the device's token is
 * made up once per process; the app registers it with its server after login and unregisters it on log out.
 * DeviceTokenRegistrar hands it to FirebaseApp's component registry, as the manifest names it.
 */
package pushtoken

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

class DeviceToken : FirebaseInstanceIdInternal {
    private val token = "device-" + UUID.randomUUID()

    override fun getId(): String = token.removePrefix("device-")
    override fun getToken(): String = token
    override fun getTokenTask(): Task<String> = Tasks.forResult(token)
    override fun deleteToken(senderId: String, scope: String) = Unit
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) = Unit
}

class DeviceTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.of(DeviceToken(), FirebaseInstanceIdInternal::class.java))
}
