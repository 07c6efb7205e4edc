/*
 * Builds a route for a confirmed cash move between two accounts and navigates to it.
 */
package app.navigation

import invest.account.AccountType
import androidx.navigation.NavController

class ConfirmCyreTixRoute(
    private val navigator: NavController
) : (String, AccountType, String, AccountType, String, String) -> Unit {
    override fun invoke(
        sourceAccountId: String,
        sourceAccountType: AccountType,
        destinationAccountId: String,
        destinationAccountType: AccountType,
        amount: String,
        currencyCode: String
    ) {
        // Segments follow a fixed order: source id, source type name, destination id, destination
        // type name, amount, currency code, with each value appended exactly as given.
        navigator.navigateToRoute(
            "confirm_move_cash/" + sourceAccountId + "/" + sourceAccountType.name + "/" +
                destinationAccountId + "/" + destinationAccountType.name + "/" + amount + "/" + currencyCode
        )
    }
}
