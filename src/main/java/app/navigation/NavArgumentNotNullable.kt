/*
 * Argument-builder block for a navigation argument that sets nullable to false, so the argument
 * does not accept null.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function1

object NavArgumentNotNullable : Function1<androidx.navigation.NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: androidx.navigation.NavArgumentBuilder) {
        // mark the argument as non-nullable
        navArgument.nullable = false
    }
}
