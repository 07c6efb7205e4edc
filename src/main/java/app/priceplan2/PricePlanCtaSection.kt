/*
 * Renders the screen's small top bar, titled with the view state's screen title and driven by the
 * given top app bar scroll behavior, which is experimental Material3 API and needs the file-wide
 * opt-in; navigating up calls the supplied click action.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.priceplan2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import app.ui.components.SmallTopBar
import app.ui.components.CenteredTopBar

internal class PricePlanCtaSection(
    private val viewState: PricePlansViewState,
    private val onCtaClick: () -> Unit,
) {

    @Composable
    operator fun invoke(windowInsets: TopAppBarScrollBehavior) {
        SmallTopBar(
            title = viewState.screenTitle,
            progressState = windowInsets,
            navigateUp = onCtaClick
        )
    }
}
