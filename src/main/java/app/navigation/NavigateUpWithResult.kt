/*
 * Navigates up and tells the optional callback whether navigateUp actually moved; when the
 * callback is null, the result is ignored.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateUpWithResult(
    private val navigator: NavController,
    private val callback: ((newNavigationState: Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val navigatedUp = navigator.navigateUp()
        callback?.invoke(navigatedUp)
    }
}
