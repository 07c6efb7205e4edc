/*
 * Navigates to the dynamic form route by running the form URI through base64Encode and appending
 * the page name unchanged.
 */
package app.welnono

import androidx.navigation.NavController
import app.core.Base64Utils.base64Encode

class NavigateToDynamicForm(private val navController: NavController) : (String, String) -> Unit {
  override fun invoke(formUri: String, pageName: String) {
    val encodedFormUri = base64Encode(8, formUri)
    navController.navigate("dynamic_forms/$encodedFormUri/$pageName")
  }
}
