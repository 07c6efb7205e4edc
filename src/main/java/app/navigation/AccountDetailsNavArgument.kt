/*
 * Configures a navigation argument as nullable with the default "accountDetails", the same value
 * the deep-link pattern puts in screen_id.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

private object AccountDetailsNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = true
        builder.defaultValue = "accountDetails"
    }
}
val ScreenIdNavArgument: (NavArgumentBuilder) -> Unit = AccountDetailsNavArgument
