package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Same effect as NavArgumentNotNullable; a stateless object reused for every argument.
 */
object NavArgumentNotNullableAlt : Function1<q4.g_2, Unit> {
    override fun invoke(navArgument: q4.g_2) {
        // mark the argument as non-nullable
        navArgument.a.b = false
    }
}
