/*
 * Stand-in for the Firebase service the app asks for its installation id (remoteconfig.RemoteConfig and the
 * component key it is looked up under). No Google services are present, so it has no id and the caller falls back.
 * RemoteConfigRegistrar hands it to FirebaseApp's component registry, as the manifest names it.
 */
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

class RemoteConfig : RemoteConfigComponent {
    val id: Task<String>
        get() = Tasks.forException(IllegalStateException("No Firebase installation id without Google services"))

    companion object {
        @JvmField
        val DEFAULTS = RemoteConfig()
    }
}

interface RemoteConfigComponent

class RemoteConfigRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.of(RemoteConfig.DEFAULTS, RemoteConfigComponent::class.java))
}
