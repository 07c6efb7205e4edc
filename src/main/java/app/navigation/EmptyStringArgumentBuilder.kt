/*
 * Configures a navigation argument as non-nullable with an empty-string default, so a route that
 * omits it still supplies a value. The companion holds one shared instance.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

class EmptyStringArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.nullable = false
        argument.defaultValue = ""
    }

    companion object {
        val instance = EmptyStringArgumentBuilder()
    }
}
