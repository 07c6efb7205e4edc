/*
 * Stateless singleton usable wherever a (Modifier) -> Modifier is expected; the padding is
 * appended after whatever the incoming chain already holds.
 */
package app.welnono

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Adds top padding of 16. */
object DefaultPaddedModifier : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(top = 16.dp)
    }
}
