/*
 * Shows the reply message route as a navigation destination whose up action pops the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyMessageRoute

internal class ReplyMessageComposable(
    private val navigator: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A new back action bound to the same host controller is created on each recomposition.
        ReplyMessageRoute(navigateUp = ReplyBackAction(navigator))
    }
}
