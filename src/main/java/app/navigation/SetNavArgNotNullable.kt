/*
 * Marks a navigation argument as non-nullable; it is exported as the account-id argument block, so
 * account_id cannot be null.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

private object SetNavArgNotNullable : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.nullable = false
    }
}
val AccountIdNavArgument: (NavArgumentBuilder) -> Unit = SetNavArgNotNullable
