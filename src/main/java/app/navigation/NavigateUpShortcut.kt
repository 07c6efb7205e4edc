/*
 * Adapts navigateUp to a () -> Unit; the FAQ articles screen uses it as its up action.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateUpShortcut(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
