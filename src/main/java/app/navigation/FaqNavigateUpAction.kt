/*
 * Up callback for FAQ articles that calls navigateUp and drops its Boolean result.
 */
package app.navigation

import androidx.navigation.NavController

internal class FaqNavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
