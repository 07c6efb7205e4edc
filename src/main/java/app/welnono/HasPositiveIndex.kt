/*
 * Modifier predicate that ignores its argument: index 0 gives false, 1 gives true.
 */
package app.welnono

import androidx.compose.ui.Modifier

class HasPositiveIndex(val index: Int) : (Modifier) -> Boolean {

    override fun invoke(modifier: Modifier): Boolean {
        return index > 0
    }
}
