/*
 * No-op argument configuration, so the builder keeps whatever defaults it already has.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

internal object EmptyNavArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(p0: NavArgumentBuilder) = Unit
}
