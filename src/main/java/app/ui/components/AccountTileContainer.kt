/*
 * Wraps a tile with an 8dp gap at its end and, when the tile is selected, a 2dp primary-coloured
 * border in the single-item list shape.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Holds one tile of a tile row; a selected tile is outlined. */
@Composable
fun AccountTileContainer(selected: Boolean, content: @Composable () -> Unit) {
    val outline = if (selected) {
        Modifier.border(2.dp, MaterialTheme.colors.primary, listPositionShape(ListPosition.SINGLE))
    } else {
        Modifier
    }
    // The padding is applied before the border, so the outline fits the tile and the gap stays
    // outside it.
    Box(modifier = Modifier.padding(end = 8.dp).then(outline)) { content() }
}
