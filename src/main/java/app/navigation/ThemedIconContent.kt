package app.navigation

import j0.i3_2
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ThemedIconContent(
    private val selected: Boolean,
    private val state: NavItem,
) : Function2<r0.j_2, Int, Unit> {
    override fun invoke(
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        run {
            // skipped when the composer reports that nothing changed
            if (((`$changed` and 0xb) != 0x2) || !`$composer`.s()) {
                // selected picks selectedIcon and otherwise icon; both come from the same NavItem.
                val iconData = if (selected) state.selectedIcon else state.icon
                // The chosen icon is resolved through the composer before being drawn.
                i3_2.a(a2.b_2.a(iconData, `$composer`), null, null, 0L, `$composer`, 0x38, 0xc)
            } else {
                `$composer`.y()
            }
        }
    }
}
