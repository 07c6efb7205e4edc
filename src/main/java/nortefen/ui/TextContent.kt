/*
 * Shows text as a note by forwarding index as count and text as note to AssetDetailsNote.
 */
package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextContent(
    index: Int,
    modifier: Modifier,
    text: String
) = AssetDetailsNote(
    count = index,
    modifier = modifier,
    note = text
)
