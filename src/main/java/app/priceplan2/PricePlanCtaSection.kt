package app.priceplan2

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable
import app.ui.components.SmallTopBar
import app.ui.components.CenteredTopBar

internal class PricePlanCtaSection(
    private val viewState: PricePlansViewState,
    private val onCtaClick: () -> Unit,
) {

    @Composable
    operator fun invoke(windowInsets: ha_2) {
        // Despite the class name this draws a top bar; onCtaClick fires on its back action.
        SmallTopBar(
            title = viewState.screenTitle,
            windowInsets = windowInsets,
            onBack = onCtaClick
        )
    }
}
