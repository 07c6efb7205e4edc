/*
 * Composable destination body that shows SolreDorScreen. Its up action is a bound reference to the
 * held controller's navigateUp, and the animation scope and back stack entry go unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import solredor.SolreDorScreen

internal class NavDestinationContent(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        SolreDorScreen(navigateUp = navController::navigateUp)
    }
}
