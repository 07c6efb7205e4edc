/*
 * Callback that passes any destination string to NavController.handleDestination, with null as the
 * second argument.
 */
package app.welnono

import androidx.navigation.NavController
import app.navigation.handleDestination

class NavigateToUriAction(private val navigator: NavController) : (String) -> Unit {
  override fun invoke(it: String) {
    navigator.handleDestination(it, null)
  }
}
