/*
 * Navigates directly to the user_details route on the given controller.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToUserDetails(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate("user_details")
    }
}
