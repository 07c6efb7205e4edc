/*
 * Ignores the modifier; in FormPageBody only the field at index 0 gets false.
 */
package app.welnono

import androidx.compose.ui.Modifier

class IsIndexPositive(val index: Int) : (Modifier) -> Boolean {

    override fun invoke(modifier: Modifier): Boolean {
        return index > 0
    }
}
