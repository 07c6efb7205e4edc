package app.navigation

import android.net.Uri
import kotlin.Unit

fun q4.k_2.setupNavHost(
    startDestination: String,
    canNavigateToRoot: (Boolean) -> Unit,
    composer: r0.j_2,
    changed: Int
) {
    val restartComposer = composer.p(-419788556)
    val currentRoute = androidx.navigation.compose.r_2.g(this, restartComposer).value as q4.h_2?
    val route = currentRoute?.c?.i ?: ""
    // A null current entry gives "", so canGoBack is false. For start "home", the route "home"
    // gives false and "settings" gives true.
    val canGoBack = !route.isBlank() && route != startDestination
    canNavigateToRoot(canGoBack)
    // runs again with the same arguments when this scope is recomposed
    restartComposer.Z()?.b { nextComposer: r0.j_2, _: Int ->
        setupNavHost(startDestination, canNavigateToRoot, nextComposer, a5.e_2.w(changed or 1))
    }
}

fun q4.h0_2.handleDeepLink(deepLink: DeepLink) {
    val uri = Uri.parse(deepLink.route)
    val request = q4.a0_2(uri, null, null)
    // m runs only when some element of i() returns non-null from q; otherwise the link is dropped
    // without error.
    if (i().any { it.q(request) != null }) {
        m(request, null, null)
    }
}

fun q4.k_2.navigateToRoute(route: String) {
    // navigate with launchSingleTop set
    l(route) { it.b = true }
}
