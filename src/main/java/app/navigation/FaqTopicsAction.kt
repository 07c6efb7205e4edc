/*
 * Zero-argument callback that opens the faq_topics route in single-top mode, so it does not stack
 * a duplicate entry.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function0

class FaqTopicsAction(
    private val navController: androidx.navigation.NavController,
) : Function0<Unit> {
    override fun invoke() = navController.navigateToRoute("faq_topics")
}
