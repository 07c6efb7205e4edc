package app.navigation

import androidx.navigation.NavController
import mm.b0
import q4.e0_2

class NavigateBackOrFallback(
    private val navigator: NavController,
    private val fallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The check is true only when some entry after the first has a c that is not an e0_2.
        val hasBackStack = navigator.g.b0()
            .drop(1) // Skip the first entry
            .asSequence()
            .firstOrNull { it.c !is e0_2 } != null
        if (hasBackStack) {
            navigator.q()
        } else {
            fallback.invoke()
        }
    }
}
