/*
 * Composable destination body for FAQ article details. The screen's up navigation is wired to the
 * held controller through FaqNavigateUpAction, and neither the animation scope nor the back stack
 * entry passed in is used.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.faq.ArticleDetailsScreen

internal class FaqScreen(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        ArticleDetailsScreen(
            navigateUp = FaqNavigateUpAction(navController)
        )
    }
}
