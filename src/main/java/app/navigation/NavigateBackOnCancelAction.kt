package app.navigation

import androidx.navigation.NavController

/**
 * Cancelling the move-cash screen goes back to the screen that opened it.
 */
class NavigateBackOnCancelAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
