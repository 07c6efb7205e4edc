package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Leaves the NavArgumentBuilder untouched, so the argument keeps its default settings.
 */
internal object NoArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(value: NavArgumentBuilder) = Unit
}
