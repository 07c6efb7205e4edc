/*
 * A modifier predicate that ignores its argument and is true only when count is above zero.
 */
package app.welnono

import androidx.compose.ui.Modifier

class PositiveCountFilter(private val count: Int) : (Modifier) -> Boolean {
    override fun invoke(any: Modifier): Boolean = count > 0
}
