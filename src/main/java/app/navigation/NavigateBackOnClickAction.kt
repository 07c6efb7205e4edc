/*
 * Click callback that pops the top back-stack entry and ignores whether the pop happened.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function0

class NavigateBackOnClickAction(
    private val navController: androidx.navigation.NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
