/*
 * Pops the controller's back stack as a () -> Unit and drops the Boolean result.
 */
package app.navigation

import androidx.navigation.NavController

private class PopBackStackCallback(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
