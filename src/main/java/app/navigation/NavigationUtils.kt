/*
 * Shared NavController helpers. One reports whether the current route differs from the start
 * destination. One follows a DeepLink only when the graph matches it. One navigates by route in
 * single-top mode.
 */
package app.navigation

import android.net.Uri
import kotlin.Unit
import androidx.navigation.compose.currentBackStackEntryAsState

@androidx.compose.runtime.Composable
fun androidx.navigation.NavController.setupNavHost(
    startDestination: String,
    canNavigateToRoot: (Boolean) -> Unit,
) {
    val currentRoute = currentBackStackEntryAsState().value
    val route = currentRoute?.destination?.route ?: ""
    // A missing entry becomes a blank route, so both "no screen yet" and route equal to the start
    // destination give false.
    val canGoBack = !route.isBlank() && route != startDestination
    canNavigateToRoot(canGoBack)
}

fun androidx.navigation.NavHostController.handleDeepLink(deepLink: DeepLink) {
    val uri = Uri.parse(deepLink.route)
    val request = androidx.navigation.NavDeepLinkRequest(uri, null, null)
    // Navigation happens only if a top-level graph node matches the URI; otherwise the link is
    // ignored.
    if (graph.any { it.matchDeepLink(request) != null }) {
        navigate(request, null, null)
    }
}

fun androidx.navigation.NavController.navigateToRoute(route: String) {
    // navigate with launchSingleTop set
    navigate(route) { launchSingleTop = true }
}

/**
 * This function compiles to the same JVM signature as the extension above, so JvmName is needed to
 * avoid a declaration clash.
 */
@JvmName("navigateToRouteWith")
fun navigateToRoute(navController: androidx.navigation.NavController, route: String) = navController.navigateToRoute(route)
