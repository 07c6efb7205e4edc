/*
 * Adapts a (Composer, Int) content function to the lazy-item lambda shape, skipping when the
 * composer allows it and otherwise calling content; the LazyItemScope is never passed on.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class LazyItemContent(
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, itemChanged: Int) {
        // Nothing changed and the composer may skip: reuse the previous content.
        if ((itemChanged and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Infix calls group left to right as (changed shr 27) and 0xe, so changed = 0x70000000
        // gives 14.
        val contentChanged = changed shr 27 and 0xe
        content(composer, contentChanged)
    }
}
