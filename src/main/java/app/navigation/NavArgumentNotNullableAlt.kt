/*
 * Argument-builder block that does the same as NavArgumentNotNullable: it sets nullable to false
 * on the given argument.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function1

object NavArgumentNotNullableAlt : Function1<androidx.navigation.NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: androidx.navigation.NavArgumentBuilder) {
        // mark the argument as non-nullable
        navArgument.nullable = false
    }
}
