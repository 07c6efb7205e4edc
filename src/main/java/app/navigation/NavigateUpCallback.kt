/*
 * Wraps navigateUp as a no-argument callback and discards whether navigation happened.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateUpCallback(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
