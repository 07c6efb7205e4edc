/*
 * Builds the search feature's navigation graph on one controller. The discover flag picks the
 * start route. setupNavHost is given that route and the root callback before the graph is built.
 * Each route helper then registers its destinations on the same controller, so the screens can
 * navigate between them.
 */
package search.observe

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.addSolreDorRoute
import app.navigation.addFaqArticleRoute
import app.navigation.addFaqTopicRoute
import app.navigation.addFaqTopicsRoute
import app.navigation.addFeedbackRoute
import app.navigation.addGetInTouchRoute
import app.navigation.addLegalDocumentsRoute
import app.navigation.addManagePriceplanRoute
import app.navigation.addPendingOrderDetailsRoute
import app.navigation.addProductDetailsRoute
import app.navigation.addSearchRoute
import app.navigation.addViewDocumentRoute
import app.navigation.setupNavHost
import app.navigation.DiscoverRoute
import app.navigation.DiscoverCategoryRoute

@Composable
fun SearchNavHost(
    navController: NavHostController = rememberNavController(),
    discover: Boolean,
    canNavigateToRoot: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // "discover" is registered directly below; "search" has to be a route that one of the helpers
    // adds, or NavHost has no matching start destination.
    val startDestination = if (discover) "discover" else "search"

    navController.setupNavHost(startDestination, canNavigateToRoot)

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        // Discover features
        composable("discover") {
            DiscoverRoute(navigator = navController)
        }
        // The route carries two path arguments, a category id and a category name. The content
        // built by DiscoverCategoryRoute can read them from its back stack entry.
        composable("discover_category/{discover_category_id}/{discover_category_name}", content = DiscoverCategoryRoute(navController))
        addSearchRoute(navController)
        addProductDetailsRoute(navController)
        addViewDocumentRoute(navController)
        addFaqTopicsRoute(navController, null)
        addFaqTopicRoute(navController)
        addFaqArticleRoute(navController)
        // Only the contact route gets the current context, taken from LocalContext above.
        addGetInTouchRoute(navController, context)
        addManagePriceplanRoute(navController)
        addLegalDocumentsRoute(navController)
        addPendingOrderDetailsRoute(navController)
        addSolreDorRoute(navController)
    }
}
