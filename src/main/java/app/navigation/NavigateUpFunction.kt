/*
 * Calls navigateUp on the held controller as a () -> Unit and ignores its Boolean result.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateUpFunction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
