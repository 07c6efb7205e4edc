/*
 * Callable that encodes the form id with Base64Utils and navigates to that form's dynamic_forms
 * root route.
 */
package registration.screens

import androidx.navigation.NavHostController
import app.core.Base64Utils

class NavigateToDynamicForm(
    private val navController: NavHostController,
    private val formId: String,
) : (() -> Unit) {
    override operator fun invoke() {
        val encodedId = Base64Utils.base64Encode(8, formId)
        navController.navigate("dynamic_forms/$encodedId/root")
    }
}
