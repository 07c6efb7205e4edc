/*
 * Exposes the controller's navigateUp as a no-argument function and drops the returned Boolean.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateUpReference2(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
