package app.upgrade.state

import androidx.compose.runtime.Composer
import app.dispatch.ComposeUtils
import kotlin.jvm.internal.Lambda
import link.Link2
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
) : Lambda<Unit>(2),
    Function2<@ParameterName("composer") Composer, @ParameterName("changed") Int, Unit> {

    /**
     * Runs WelcomeContent again with the stored arguments when this scope restarts. The incoming
     * changed value is ignored; the stored one is used with its lowest bit set.
     */
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        WelcomeContent(
            state = state,
            items = items,
            actions = actions,
            onUrlClick = onUrlClick,
            onDismiss = onDismiss,
            onMessage = onMessage,
            composer = composer,
            changed = ComposeUtils.updateChangedFlags(this.changed or 1),
        )
    }
}
