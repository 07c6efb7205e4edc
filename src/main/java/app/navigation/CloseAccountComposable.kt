/*
 * Renders the close-account screen as navigation destination content, handing it a callback that
 * pops the given controller's back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountScreen

private class CloseAccountComposable(
    private val navigator: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The animation scope and back-stack entry are ignored, so the screen receives no route
        // arguments.
        CloseAccountScreen(PopBackStackAction2(navigator))
    }
}
