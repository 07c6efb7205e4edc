/*
 * Feeds a measured container's layout coordinates into a shared Dp offset state: the current
 * offset goes through transformIf with a zero-offset check and a centering calculator built from
 * this density and those coordinates.
 */
package app.priceplan2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import presentation.util.transformIf

/**
 * Updates the offset state using the container's layout coordinates.
 */
class LayoutOffsetUpdater(
    private val density: Density,
    private val offsetState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        offsetState.value = offsetState.value.transformIf(
            ZeroDpMapper,
            CenterOffsetCalculator(density, layoutCoordinates),
        )
    }
}
