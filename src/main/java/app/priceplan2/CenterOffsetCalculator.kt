package app.priceplan2

import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.MinContentHeight
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Calculates content's offset in which the content's center would be aligned with the container's center.
 */
class CenterOffsetCalculator(
    private val density: Density,
    private val layoutCoordinates: LayoutCoordinates,
) : (Dp) -> Dp {

    /**
     * The incoming offset is ignored; the result depends only on the container width.
     */
    override fun invoke(param: Dp): Dp {
        // the container's width is held in the upper 32 bits of its packed size
        val containerWidth =
            with(density) { layoutCoordinates.size.width.toDp() }
        // Example: width 360 and MinContentHeight 200 give 180 − 100 = 80. Negative if
        // MinContentHeight exceeds the width.
        val offset = containerWidth / 2 - MinContentHeight / 2
        return offset
    }
}
