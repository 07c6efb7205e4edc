/*
 * Marks a navigation argument non-nullable and defaults it to the string given at construction.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

class StringNavArgumentConfig(val argumentValue: String) :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        with(builder) {
            nullable = false
            defaultValue = argumentValue
        }
    }
}
