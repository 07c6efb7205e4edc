/*
 * Content block for an animated-visibility slot. Each time it runs, it draws InvestmentRow for the
 * stored SetupView, inset 8dp at the start and 2dp at the bottom.
 */
package app.assetdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AnimatedVisibilityContent(private val contentState: SetupView) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // The change and default words passed here are the constants 6 and 0, not values derived
        // from the caller.
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.InvestmentRow(
            Modifier
                .padding(
                    start = 8.dp,
                    bottom = 2.dp
                ), contentState,
            p2,
            6,
            0
        )
    }
}
