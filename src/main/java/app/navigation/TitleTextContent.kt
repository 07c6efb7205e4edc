package app.navigation

import j0.a8_2
import j0.c8_2
import j0.d8_2
import kotlin.Unit
import kotlin.jvm.functions.Function2

class TitleTextContent(
    private val state: NavItem,
    private val title: String,
    flags: Int,
) : Function2<r0.j_2, Int, Unit> {
    override fun invoke(
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        run {
            // skipped when the composer reports that nothing changed
            if (((`$changed` and 0xb) != 0x2) || !`$composer`.s()) {
                val text = androidx.compose.ui.platform.b1_2.t(state.label, `$composer`)
                val modifier = null
                // Each e call is matched by exactly one H call. Each branch opens and closes its
                // own keyed pair before the outer H, so keep them balanced.
                `$composer`.e(-1986655783)
                // The item counts as active only when title equals its route exactly; otherwise
                // navItemColor decides the colour.
                val color = if (title == state.route) {
                    `$composer`.e(843110086)
                    val colorObj = (`$composer`.u(j0.q0_2.a_5) as j0.p0_2).k()
                    `$composer`.H()
                    colorObj
                } else {
                    `$composer`.e(843110113)
                    val colorObj = navItemColor(state, `$composer`)
                    `$composer`.H()
                    colorObj
                }
                `$composer`.H()
                // The text style comes from the composer, not from NavItem, so all labels share
                // it.
                val textStyle = (`$composer`.u(d8_2.b) as c8_2).l
                a8_2.b(
                    text,
                    modifier,
                    color,
                    0L,
                    null,
                    i2.q_2.f,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    `$composer`,
                    196608,
                    0,
                    65498
                )
            } else {
                `$composer`.y()
            }
        }
    }
}
