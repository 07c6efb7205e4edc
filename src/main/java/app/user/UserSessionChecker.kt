/*
 * Reports whether a login has stored a component; the lazily built fallback graph never counts.
 */
package app.user

class UserSessionChecker(private val userComponentProvider: UserComponentManager) {
    fun hasComponent() = userComponentProvider.component != null
}
