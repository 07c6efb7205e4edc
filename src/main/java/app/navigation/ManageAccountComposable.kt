/*
 * Supplies an account-details destination's content as a composable function object that shows
 * YourAccountDetailsScreen and answers its back click with navigateUp. The scope and back-stack
 * entry parameters give it the content shape that composable() expects.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount.YourAccountDetailsScreen

class ManageAccountComposable(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        YourAccountDetailsScreen(onBackClick = { navController.navigateUp() })
    }
}
