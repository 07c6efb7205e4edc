/*
 * Builds the accounts navigation graph: one NavHost that starts at "accounts" and maps each route
 * string to a screen composable or a dialog. Some destinations are declared inline with composable
 * or dialog, and the rest are added by the add…Route helpers, which get the same controller. Every
 * screen receives the shared navController so it can navigate onward. Placeholders such as
 * {account_id} are filled from the navigated route or, for the account-details and close-account
 * entries, also from deep links. setupNavHost is called with the same controller and start
 * destination before the graph is declared.
 */
package app.accounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.AccountDetailsDeepLink
import app.navigation.AccountDetailsScreen
import app.navigation.AccountIdNavArgument
import app.navigation.AccountsScreen
import app.navigation.ActivityDetailScreen
import app.navigation.ActivityScreen
import app.navigation.BottomNavigationComposables
import app.navigation.CloseAccountDeepLink
import app.navigation.CloseAccountScreen
import app.navigation.ConfirmCyreTixScreen
import app.navigation.CreateAccountGoalScreen
import app.navigation.EditAccountGoalPropertyScreen
import app.navigation.GoalAccountIdNavArgument
import app.navigation.GoalDetailsScreen
import app.navigation.MarketingPreferencesScreen
import app.navigation.CyreTixScreen
import app.navigation.ScreenIdNavArgument
import app.navigation.SettingsScreen
import app.navigation.TransfersCarouselScreen
import app.navigation.TransfersScreen
import app.navigation.UserDetailsScreen
import app.navigation.WalletScreen
import app.navigation.YourAccountDetailsScreen
import app.navigation.addAccountOverviewRoute
import app.navigation.addDevelopmentSettingsRoute
import app.navigation.addSolreDorRoute
import app.navigation.addFaqArticleRoute
import app.navigation.addFeedbackRoute
import app.navigation.addGetInTouchRoute
import app.navigation.addGoalsRoute
import app.navigation.addLegalDocumentsRoute
import app.navigation.addManagePriceplanRoute
import app.navigation.addPendingOrderDetailsRoute
import app.navigation.addProductDetailsRoute
import app.navigation.addSearchRoute
import app.navigation.addViewDocumentRoute
import app.navigation.setupNavHost

/**
 * With the default, the controller is remembered across recompositions. A caller that must drive
 * navigation from outside passes its own.
 */
@Composable
fun AccountsNavHost(
    navController: NavHostController = rememberNavController(),
    canNavigateToRoot: (Boolean) -> Unit,
) {
    // Read once per composition and handed to AccountsScreen and the get-in-touch route, the only
    // destinations here that take a Context.
    val context = LocalContext.current

    // Gets the same start destination as the NavHost below, so the two "accounts" strings must be
    // kept in step.
    setupNavHost(
        navController = navController,
        startDestination = "accounts",
        canNavigateToRoot = canNavigateToRoot
    )

    // "accounts" must match a declared route; it resolves to the AccountsScreen entry further
    // down.
    NavHost(navController = navController, startDestination = "accounts") {

        composable(route = "settings") { SettingsScreen(navController) }
        composable(route = "user_details") { UserDetailsScreen(navController) }
        composable(route = "your_account_details") { YourAccountDetailsScreen(navController) }
        addDevelopmentSettingsRoute(navController)
        addProductDetailsRoute(navController)
        addSolreDorRoute(navController)
        addFaqArticleRoute(navController)
        composable(route = "marketing_preferences") { MarketingPreferencesScreen(navController) }
        composable(route = "accounts") { AccountsScreen(context, navController) }
        // Account details can be reached by route or by the AccountDetailsDeepLink pattern. For
        // example, "/accounts/42?screen_id=7" yields account_id 42 and screen_id 7, typed by
        // AccountIdNavArgument and ScreenIdNavArgument.
        composable(
            route = "/accounts/{account_id}?screen_id={screen_id}",
            deepLinks = listOf(navDeepLink(AccountDetailsDeepLink)),
            arguments = listOf(
                navArgument("account_id", AccountIdNavArgument),
                navArgument("screen_id", ScreenIdNavArgument)
            )
        ) { AccountDetailsScreen(navController) }
        addSearchRoute(navController)
        addAccountOverviewRoute(navController)
        // No arguments are declared here, so account_id arrives as a string. The detail route
        // below adds activity_id as a second path segment.
        composable(route = "activity/{account_id}") { ActivityScreen(navController) }
        composable(route = "activity/{account_id}/{activity_id}") { ActivityDetailScreen(navController) }
        addViewDocumentRoute(navController)
        // Back press cannot close this dialog, and the content may size itself beyond the
        // platform's default dialog width.
        dialog(
            route = "account_closed",
            dialogProperties = DialogProperties(dismissOnBackPress = false, usePlatformDefaultWidth = false)
        ) {
            BottomNavigationComposables.accountClosedContent()
        }
        addGetInTouchRoute(navController, context)
        addManagePriceplanRoute(navController)
        addLegalDocumentsRoute(navController)
        composable(route = "wallet/{account_id}") { WalletScreen(navController) }
        addFeedbackRoute(navController)
        composable(route = "transfers") { TransfersScreen(navController) }
        // Opened directly or through the CloseAccountDeepLink.instance pattern. It takes no
        // arguments.
        composable(
            route = "close_account",
            deepLinks = listOf(navDeepLink(CloseAccountDeepLink.instance))
        ) { CloseAccountScreen(navController) }
        addPendingOrderDetailsRoute(navController)
        // The move-cash flow starts here with the source account id. The confirm step below
        // carries the full transfer.
        composable(route = "move_cash/{account_id}") { CyreTixScreen(navController) }
        // All six path segments are required and must be filled in this order: source id, source
        // type, destination id, destination type, amount, currency code. Undeclared arguments
        // arrive as strings, so an amount such as "100.50" stays text, and a value containing "/"
        // would not match.
        composable(
            route = "confirm_move_cash/{arg_move_cash_source_account_id}/{arg_move_cash_source_account_type}/{move_cash_destination_account_id}/{arg_move_cash_destination_account_type}/{amount}/{currency_code}"
        ) { ConfirmCyreTixScreen(navController) }
        // account_id is passed as the accountId query parameter and typed by
        // GoalAccountIdNavArgument. For example, "/dynamic-forms/createAccountGoal?accountId=42".
        composable(
            route = "/dynamic-forms/createAccountGoal?accountId={account_id}",
            arguments = listOf(navArgument("account_id", GoalAccountIdNavArgument))
        ) { CreateAccountGoalScreen(navController) }
        addGoalsRoute(navController)
        // Tapping outside does not dismiss the carousel, but back press still does because that
        // property keeps its default.
        dialog(
            route = "/transfersCarousel",
            dialogProperties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            TransfersCarouselScreen(navController)
        }
        // Both account_id and goal_id come from the path as strings. For example,
        // "/accounts/42/goals/9".
        composable(route = "/accounts/{account_id}/goals/{goal_id}") { GoalDetailsScreen(navController) }
        // Identifies which attribute of which goal to edit, using three required path segments.
        composable(
            route = "edit_account_goal_property/{account_id}/{goal_id}/{goal_attribute_id}"
        ) { EditAccountGoalPropertyScreen(navController) }
    }

}
