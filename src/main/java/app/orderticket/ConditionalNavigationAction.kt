/*
 * Callback that pops the back stack and runs the given action only if nothing could be popped.
 */
package app.orderticket

import androidx.navigation.NavController as AppNavigator

class ConditionalNavigationAction(
    private val navigator: AppNavigator,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when {
            navigator.popBackStack() -> {}
            else -> action()
        }
    }
}
