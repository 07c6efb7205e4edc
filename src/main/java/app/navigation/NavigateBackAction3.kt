package app.navigation

import androidx.navigation.NavController

internal class NavigateBackAction3(
    private val navController: NavController,
) : () -> Unit {
    /**
     * Pops the top entry; the Boolean telling whether anything was popped is ignored.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
