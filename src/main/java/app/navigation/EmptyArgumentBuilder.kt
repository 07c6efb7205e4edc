/*
 * Argument-builder callback that leaves the NavArgumentBuilder exactly as it receives it.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

internal object EmptyArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(p0: NavArgumentBuilder) = Unit
}
