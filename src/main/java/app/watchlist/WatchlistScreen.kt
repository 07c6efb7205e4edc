/*
 * Hosts the watchlist's own navigation graph, which starts at the "watchlist" route and registers
 * the product details, document, FAQ, get-in-touch, price plan, legal documents, pending order and
 * other routes it can open. The controller is first passed to setupNavHost with the same start
 * destination and the canNavigateToRoot callback. NavHost then builds the graph. Every added route
 * shares that one controller, so navigation from any destination stays inside this host.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.WatchlistScreenRoute
import app.navigation.addSolreDorRoute
import app.navigation.addFaqArticleRoute
import app.navigation.addFaqTopicRoute
import app.navigation.addFaqTopicsRoute
import app.navigation.addGetInTouchRoute
import app.navigation.addLegalDocumentsRoute
import app.navigation.addManagePriceplanRoute
import app.navigation.addPendingOrderDetailsRoute
import app.navigation.addProductDetailsRoute
import app.navigation.addViewDocumentRoute
import app.navigation.setupNavHost

@Composable
internal fun WatchlistScreen(
    navController: NavHostController = rememberNavController(),
    canNavigateToRoot: (Boolean) -> Unit
) {
    // The context is read here because addGetInTouchRoute needs a Context and the NavHost builder
    // lambda is not composable, so LocalContext cannot be read inside it.
    val context = LocalContext.current
    // The start destination passed here must match the "watchlist" string given to NavHost below.
    navController.setupNavHost(
        startDestination = "watchlist",
        canNavigateToRoot = canNavigateToRoot
    )
    NavHost(
        navController = navController,
        startDestination = "watchlist"
    ) {
        // This route string must stay identical to both startDestination values above, or the
        // graph would have no matching start destination.
        composable("watchlist") {
            WatchlistScreenRoute(navController = navController)
        }
        addProductDetailsRoute(navController = navController)
        addViewDocumentRoute(navController = navController)
        addFaqTopicsRoute(navController = navController, onFaqTopicSelected = null)
        addFaqTopicRoute(navController = navController)
        addFaqArticleRoute(navController = navController)
        addGetInTouchRoute(navController = navController, context = context)
        addManagePriceplanRoute(navController = navController)
        addLegalDocumentsRoute(navController = navController)
        addPendingOrderDetailsRoute(navController = navController)
        addSolreDorRoute(navController = navController)
    }
}
