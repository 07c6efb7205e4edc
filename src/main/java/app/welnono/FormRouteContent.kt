/*
 * Navigation destination content that renders WelnoNoScreen. Back goes to onBack and closing goes
 * to onDone, while the nav controller is wrapped in action objects that navigate to another form,
 * open a destination by URI, and show accounts through InvokeUnlessOpen with onDone.
 */
package app.welnono

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.WelnoNoScreen

internal class FormRouteContent(
    private val onBack: () -> Unit,
    private val onDone: () -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(
        it: NavBackStackEntry,
    ) {
        WelnoNoScreen(
            navigateUp = onBack,
            navigateTo = NavigateToDynamicForm(navController),
            openDestination = NavigateToUriAction(navController),
            showAccounts = InvokeUnlessOpen(navController, onDone),
            closeScreen = onDone
        )
    }
}
