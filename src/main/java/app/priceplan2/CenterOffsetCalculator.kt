package app.priceplan2

import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.MinContentHeight
import p2.c_2
import p2.e_2

/**
 * Calculates content's offset in which the content's center would be aligned with the container's center.
 */
class CenterOffsetCalculator(
    private val density: c_2,
    private val layoutCoordinates: u1.o_2,
) : (e_2) -> e_2 {

    /**
     * The incoming offset is ignored; the result depends only on the container width.
     */
    override fun invoke(param: e_2): e_2 {
        // the container's width is held in the upper 32 bits of its packed size
        val containerWidth =
            density.w((layoutCoordinates.a() shr 32).toInt())
        // Example: width 360 and MinContentHeight 200 give 180 − 100 = 80. Negative if
        // MinContentHeight exceeds the width.
        val offset = containerWidth / 2 - MinContentHeight.value.b / 2
        return e_2(offset)
    }
}
