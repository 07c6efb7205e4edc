/*
 * Zero-argument callback that opens the get_in_touch route through the shared single-top
 * navigateToRoute helper.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function0

class GetInTouchAction(
    private val navController: androidx.navigation.NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateToRoute("get_in_touch")
    }
}
