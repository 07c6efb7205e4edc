/*
 * Configures a navigation argument as non-nullable, with the default value "root", when applied.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

class RootArgumentConfig :
    (NavArgumentBuilder) -> Unit {
    val rootArgumentValue: String = "root"

    override fun invoke(builder: NavArgumentBuilder) {
        with(builder) {
            nullable = false
            defaultValue = rootArgumentValue
        }
    }
}
