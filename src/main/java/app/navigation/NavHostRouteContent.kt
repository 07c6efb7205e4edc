/*
 * Builds the discover category destination content. Asset details open with NavigateToProduct and
 * up navigation uses NavigateUpAction, both bound to the same controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import discover.category.DiscoverCategoryScreen

fun DiscoverCategoryRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DiscoverCategoryScreen(
        openAssetDetails = NavigateToProduct(navController),
        navigateUp = NavigateUpAction(navController),
    )
}
