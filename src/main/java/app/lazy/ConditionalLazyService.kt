package app.lazy

import com.google.android.gms.internal.measurement.z6_2
import app.user.UserComponent
import app.user.UserComponentManager
import app.user.UserSessionChecker

class ConditionalLazyService(
    private val gate: UserSessionChecker,
    private val componentManager: UserComponentManager
) : () -> UserComponent? {

    /**
     * Returns null when gate.hasComponent() is false; otherwise the cast below throws, rather than
     * yielding null, on a mismatch.
     */
    override fun invoke(): UserComponent? {
        val canCreate = gate.hasComponent()
        return if (canCreate) {
            z6_2.h(UserComponent::class.java, componentManager) as UserComponent
        } else {
            null
        }
    }
}
