/*
 * Goes back when a real destination lies beyond the first stack entry, and otherwise runs the
 * fallback.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph

class NavigateBackOrFallback(
    private val navigator: NavController,
    private val fallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Graph entries don't count. For a stack of [graph, home], dropping the first entry leaves
        // home, so it pops.
        val hasBackStack = navigator.currentBackStack.value
            .drop(1) // Skip the first entry
            .asSequence()
            .firstOrNull { it.destination !is NavGraph } != null
        if (hasBackStack) {
            navigator.popBackStack()
        } else {
            fallback.invoke()
        }
    }
}
