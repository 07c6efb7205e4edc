/*
 * Renders the FAQ articles screen as destination content, wiring its up action to navigateUp and
 * article selection to a route built from topic and article ids.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqArticlesScreen

private class FaqComposable(
    private val navigator: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // New callback objects are created on each recomposition, and each holds only the
        // controller.
        FaqArticlesScreen(
            navigateUp = NavigateUpShortcut(navigator),
            openArticleDetails = NavigateToFaqArticle(navigator)
        )
    }
}
