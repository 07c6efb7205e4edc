/*
 * Supplies a modifier function that adds 12 dp padding on the top, end and bottom edges.
 */
package search.observe

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingUpdater : (Modifier) -> Modifier {
    val PADDING_MODIFIER = 12.dp

    override fun invoke(modifier: Modifier): Modifier {
        // Start is held at 0 dp, so only three edges gain padding.
        return modifier.padding(
            start = 0.dp,
            top = PADDING_MODIFIER,
            end = PADDING_MODIFIER,
            bottom = PADDING_MODIFIER
        )
    }
}
