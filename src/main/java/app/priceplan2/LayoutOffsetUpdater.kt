package app.priceplan2

import p2.c_2
import p2.e_2
import presentation.util.transformIf
import r0.w1_2

/**
 * Updates the offset state using the container's layout coordinates.
 */
class LayoutOffsetUpdater(
    private val density: c_2,
    private val offsetState: w1_2<e_2>,
) : (u1.o_2) -> Unit {

    /**
     * Runs on each call with fresh coordinates, building a new calculator every time.
     */
    override fun invoke(layoutCoordinates: u1.o_2) {
        offsetState.value = transformIf(
            offsetState.value,
            ZeroDpMapper,
            CenterOffsetCalculator(density, layoutCoordinates),
        )
    }
}
