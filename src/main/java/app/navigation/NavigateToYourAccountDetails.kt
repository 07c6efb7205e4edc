/*
 * Navigates directly to the your_account_details route on the given controller.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToYourAccountDetails(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate("your_account_details")
    }
}
