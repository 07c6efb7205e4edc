package registration.screens

import android.os.Parcelable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import formsui.DynamicFormRoute

/**
 * The dynamic form pages the registration flow opens (see NavigateToDynamicForm), in the same
 * graph; leaving the form or finishing it closes the flow. The forms sign the new user in
 * themselves, so onFinished gets no result from them.
 */
@Suppress("UNUSED_PARAMETER")
fun NavGraphBuilder.fastTrackGraph(
    navController: NavHostController,
    registrationType: String,
    onFinished: (Parcelable) -> Unit,
    onClose: () -> Unit,
) {
    composable("dynamic_forms/{dynamic_form_id}/{page_name}") {
        DynamicFormRoute(registrationType, navController, onClose, onClose)
    }
}
