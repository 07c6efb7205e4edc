/*
 * Pops the top entry of the controller's back stack when invoked.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateBackAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
