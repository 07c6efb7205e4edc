/*
 * Composable route that wires navigation callbacks from the NavHostController and form id into
 * RegistrationPasswordScreen; its result callback always passes null to onFormResult.
 */
package registration.screens

import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class DynamicFormRoute(
    private val onFormResult: (Parcelable?) -> Unit,
    private val navController: NavHostController,
    private val formId: String,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val navigateToDynamicForm = NavigateToDynamicForm(navController, formId)
        val navigateBack = NavigateBack(navController)
        // Kept across recompositions until onFormResult changes, while the two navigation objects
        // above are rebuilt each time.
        val selectCallback = remember(onFormResult) { ParcelableSelectCallback(onFormResult) }
        RegistrationPasswordScreen(navigateToDynamicForm, navigateBack, selectCallback)
    }
}
