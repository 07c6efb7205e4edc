package app.navigation

import androidx.navigation.NavController

/**
 * Leaves the downgrade confirmation by popping it off the stack.
 */
class DowngradeConfirmationBackAction(
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
