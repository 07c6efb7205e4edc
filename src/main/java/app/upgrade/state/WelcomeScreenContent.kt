/*
 * Holds a price plan, its feature list, the footer state and three callbacks. When invoked inside
 * composition it passes them unchanged to WelcomeContent, so the screen can be described once and
 * drawn later.
 */
package app.upgrade.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda
import link.Link as Link2
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature

@Suppress("LongParameterList")
class WelcomeScreenContent(
    val state: PricePlan,
    val items: List<PricePlanFeature>,
    val actions: FooterViewState,
    val onUrlClick: (Link2) -> Unit,
    val onDismiss: () -> Unit,
    val onMessage: (String) -> Unit,
    val changed: Int,
) {


    @Composable
    operator fun invoke() {
        WelcomeContent(
            state = state,
            items = items,
            actions = actions,
            onUrlClick = onUrlClick,
            onDismiss = onDismiss,
            onMessage = onMessage,
        )
    }
}
