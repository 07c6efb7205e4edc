/*
 * A row-scoped composable block that takes a composer and an int, ignores all three inputs and
 * emits nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

object PlaceholderContentB : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Intentionally left blank.
    }
}
