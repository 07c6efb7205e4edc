package app.plans

import androidx.compose.ui.platform.b1_2
import d2.a0_2
import j0.a8_2
import j0.c8_2
import j0.d8_2
import y.s_2

class ErrorTextWithCallUsContent(
    private val textResId: Int,
    // Accepted by the constructor but not used.
    flags: Int
) : Function3<s_2, r0.j_2, Int, Unit> {
    /**
     * Shows the text for textResId with the theme style read at run time; the scope argument is
     * never read.
     */
    public override fun invoke(scope: s_2, composer: r0.j_2, changed: Int) {
        // When the masked change flags equal 16 and the composer allows skipping, the previous
        // output is kept.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.y()
        } else {
            val modifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.ui.e_2.a_2.c, 16f, 8f)
            val text = b1_2.t(textResId, composer)
            val style: a0_2 = (composer.u(d8_2.b) as c8_2).j
            a8_2.b(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                o2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65020
            )
        }
    }

}
