package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * A stateless object, so one instance serves every argument it configures.
 */
object NavArgumentNotNullable : Function1<q4.g_2, Unit> {
    override fun invoke(navArgument: q4.g_2) {
        // mark the argument as non-nullable
        navArgument.a.b = false
    }
}
