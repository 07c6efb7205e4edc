/*
 * Pops the top back-stack entry and ignores whether anything was popped; the close-account screen
 * uses it.
 */
package app.navigation

import androidx.navigation.NavController

internal class PopBackStackAction2(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
