/*
 * Supplies a goals destination's content as a composable function object that shows GoalScreen.
 * Its navigateUp callback is a PopBackStackNavigator, so going back pops the current entry instead
 * of calling navigateUp on the controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalScreen

class GoalsComposable(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        GoalScreen(navigateUp = PopBackStackNavigator(navController))
    }
}
