/*
 * Lazily yields a UserComponent: each call returns the component manager's entry point only when
 * the session checker reports a component exists, otherwise null.
 */
package app.lazy

import dagger.hilt.EntryPoints
import app.user.UserComponent
import app.user.UserComponentManager
import app.user.UserSessionChecker

class ConditionalLazyService(
    private val gate: UserSessionChecker,
    private val componentManager: UserComponentManager
) : () -> UserComponent? {

    override fun invoke(): UserComponent? {
        // Re-checked on every call and never cached.
        val canCreate = gate.hasComponent()
        return if (canCreate) {
            EntryPoints.get(componentManager, UserComponent::class.java) as UserComponent
        } else {
            null
        }
    }
}
