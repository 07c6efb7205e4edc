/*
 * Builds the accounts tab's screens and route registrations by giving each feature screen
 * callbacks that act on the NavHostController passed in: navigateToRoute and navigate open routes
 * by name, navigateUp and popBackStack leave, and handleDestination resolves destination strings.
 * Route arguments are read back from the current back-stack entry through the private argument
 * helper. Accounts and settings remember a destination launcher for handleDestination, while
 * transfers and the carousel pass null. The NavGraphBuilder extensions register routes whose
 * placeholders match the arguments the screens read.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.accounts.HomeScreenContent
import accountactivity.ui.ActivityListScreen
import accountdetails.navigation.AccountDetailsNavigation
import com.bralatro.mobile.android.invest.presentation.features.activity.detail.AccountActivityDetailsScreen
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalScreen
import com.bralatro.mobile.android.invest.presentation.features.home.accountclosed.AccountClosedScreen
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditScreen
import com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.showPersonalDetailsScreen
import settings.SettingsScreenContent
import destination.rememberDestinationLauncher
import settings.developmentSettings
import transfers.carousel.CarouselScreen
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountScreen as CloseAccount
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixScreen as MoveCash
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixScreen as ConfirmMoveCash
import com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount.YourAccountDetailsScreen as YourAccountDetails
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.ManagePreferencesScaffold as MarketingPreferences
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletScreen as Wallet
import goals.details.ui.GoalDetailsScreen as GoalDetails
import transfers.TransfersScreen as Transfers

// The destinations of the accounts tab (AccountsNavHost): each shows its feature screen and navigates on the tab's controller.

val GoalAccountIdNavArgument: (NavArgumentBuilder) -> Unit = EmptyStringArgumentBuilder.instance

/**
 * Passes the start route and the root callback straight to the NavController extension of the same
 * name.
 */
@Composable
fun setupNavHost(navController: NavController, startDestination: String, canNavigateToRoot: (Boolean) -> Unit) =
    navController.setupNavHost(startDestination, canNavigateToRoot)

/**
 * A missing back-stack entry, arguments bundle or key all yield an empty string, never null, so
 * screens receive "" rather than failing.
 */
private fun NavController.argument(name: String): String = currentBackStackEntry?.arguments?.getString(name).orEmpty()

object BottomNavigationComposables {
    @Composable
    fun accountClosedContent() = AccountClosedScreen()
}

/**
 * Home of the accounts tab: settings and account_closed open on navController, external links open
 * in the in-app web view, and destinations go through handleDestination with the remembered
 * launcher.
 */
@Composable
fun AccountsScreen(context: Context, navController: NavHostController) {
    val launcher = rememberDestinationLauncher()
    HomeScreenContent(
        openSettings = { navController.navigateToRoute("settings") },
        openEvtaLia = EvtaLiaNavigator(context),
        // An in-app link: a web page (the pending account's onboarding step) opens in the app's web view.
        openInternalLink = { if (Uri.parse(it).isHttpUri) OpenWebViewAction(context)(it) else navController.navigateToRoute(it) },
        openExternalLink = OpenWebViewAction(context),
        showAccountClosed = { navController.navigate("account_closed") },
        openDestination = { navController.handleDestination(it, launcher) },
    )
}

/**
 * Settings rows get action objects built on navController or the composition's context; marketing
 * preferences and transfers are opened by route name.
 */
@Composable
fun SettingsScreen(navController: NavHostController) {
    // Read from the composition for the FAQ and feedback launchers, which need a Context.
    val context = LocalContext.current
    // As SettingsDestination: the plan row and plan upgrades open the price plans.
    val launcher = rememberDestinationLauncher()
    SettingsScreenContent(
        navigateUp = { navController.navigateUp() },
        openPersonalDetails = NavigateToUserDetails(navController),
        openYourAccountDetails = NavigateToYourAccountDetails(navController),
        openFAQ = FaqActivityLauncher(context),
        openSubmitFeedback = FeedbackOrEvtaLiaHandler(context, navController),
        openMarketingPreferences = { navController.navigateToRoute("marketing_preferences") },
        openMyPricePlan = DestinationCallbackInvoker(launcher),
        openGetInTouch = GetInTouchAction(navController)::invoke,
        openLegalDocuments = LegalDocumentsAction(navController)::invoke,
        openTransfers = { navController.navigateToRoute("transfers") },
        closeAccount = CloseAccountAction(navController),
        openDestination = { navController.handleDestination(it, launcher) },
        openDevelopmentSettings = OpenDevelopmentSettingsAction(navController),
    )
}

/**
 * Registers development_settings; the screen's only callback navigates up.
 */
fun NavGraphBuilder.addDevelopmentSettingsRoute(navController: NavHostController) {
    composable(route = "development_settings") {
        developmentSettings(openDevelopmentSettings = { navController.navigateUp() })
    }
}

@Composable
fun UserDetailsScreen(navController: NavHostController) {
    showPersonalDetailsScreen(onBackClick = { navController.popBackStack() }, changeUserDetails = {})
}

@Composable
fun YourAccountDetailsScreen(navController: NavHostController) {
    YourAccountDetails(onBackClick = { navController.navigateUp() })
}

@Composable
fun MarketingPreferencesScreen(navController: NavHostController) {
    MarketingPreferences(navigateUp = { navController.navigateUp() })
}

/**
 * The account_id argument, empty when absent, goes to the account details navigation along with
 * this same controller.
 */
@Composable
fun AccountDetailsScreen(navController: NavHostController) {
    AccountDetailsNavigation(navController.argument("account_id"), navController)
}

/**
 * The {account_id} placeholder here is the argument AccountDetailsScreen reads back.
 */
fun NavGraphBuilder.addAccountOverviewRoute(navController: NavHostController) {
    composable(route = "/accounts/{account_id}") { AccountDetailsScreen(navController) }
}

@Composable
fun ActivityScreen(navController: NavHostController) {
    // Read once and baked into each details route, e.g. account A1 and activity 42 open
    // activity/A1/42.
    val accountId = navController.argument("account_id")
    ActivityListScreen(
        openActivityDetails = { activityId -> navController.navigateToRoute("activity/$accountId/$activityId") },
        navigateUp = { navController.navigateUp() },
    )
}

@Composable
fun ActivityDetailScreen(navController: NavHostController) {
    // Contract notes open through ViewDocumentNavigation on the same controller.
    AccountActivityDetailsScreen(
        navigateUp = { navController.navigateUp() },
        openContractNote = ViewDocumentNavigation(navController),
    )
}

@Composable
fun WalletScreen(navController: NavHostController) {
    // Wallet links open in the in-app web view, and move cash opens through NavigateToCyreTix.
    Wallet(
        navigateUp = { navController.navigateUp() },
        openLink = OpenWebViewAction(LocalContext.current),
        openCyreTix = NavigateToCyreTix(navController),
    )
}

@Composable
fun TransfersScreen(navController: NavHostController) {
    Transfers(navigateUp = { navController.navigateUp() }, openDestination = { navController.handleDestination(it, null) })
}

@Composable
fun CloseAccountScreen(navController: NavHostController) {
    // Leaving close account pops its own entry rather than navigating up.
    CloseAccount(navigateUp = { navController.popBackStack() })
}

@Composable
fun CyreTixScreen(navController: NavHostController) {
    // Confirming is handled by ConfirmCyreTixRoute on this controller; back only navigates up.
    MoveCash(onBack = { navController.navigateUp() }, onConfirm = ConfirmCyreTixRoute(navController))
}

/**
 * popBackStack with inclusive removes the named entry as well as everything above it, and pops
 * nothing when that route is not on the stack.
 */
@Composable
fun ConfirmCyreTixScreen(navController: NavHostController) {
    // After the transfer both move-cash steps leave the stack, back to the screen that opened them.
    ConfirmMoveCash(
        navigateUp = { navController.navigateUp() },
        openWalletScreen = { navController.popBackStack("move_cash/{account_id}", inclusive = true) },
    )
}

@Composable
fun CreateAccountGoalScreen(navController: NavHostController) {
    GoalScreen(navigateUp = PopBackStackNavigator(navController))
}

fun NavGraphBuilder.addGoalsRoute(navController: NavHostController) {
    // The content lambda builds a GoalsComposable on the controller and invokes it with the
    // animated scope and back-stack entry.
    composable(route = "goals/{account_id}", content = { GoalsComposable(navController)(this, it) })
}

@Composable
fun GoalDetailsScreen(navController: NavHostController) {
    // Editing an attribute opens edit_account_goal_property with all three values as path
    // segments, e.g. A1, G2 and name give edit_account_goal_property/A1/G2/name.
    GoalDetails(
        editGoalAttribute = { accountId, goalId, attribute ->
            navController.navigateToRoute("edit_account_goal_property/$accountId/$goalId/$attribute")
        },
        navigateUp = { navController.navigateUp() },
    )
}

@Composable
fun EditAccountGoalPropertyScreen(navController: NavHostController) {
    GoalEditScreen(navigateUp = { navController.navigateUp() })
}

@Composable
fun TransfersCarouselScreen(navController: NavHostController) {
    // The transfers carousel opens FAQ with the composition's context and resolves destinations
    // without a launcher.
    CarouselScreen(
        navigateUp = { navController.navigateUp() },
        openFAQ = FaqActivityLauncher(LocalContext.current),
        openDestination = { navController.handleDestination(it, null) },
    )
}
