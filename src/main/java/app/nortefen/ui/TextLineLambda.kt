/*
 * Renders one line-limited text block as a composable function object, or a skeleton placeholder
 * while the text is empty. maxLines becomes unlimited while truncatedState is true. Any layout
 * that overflows sets expandedState to true through OverflowStateSetter.
 */
package app.nortefen.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.skeleton.SkeletonContent

class TextLineLambda(
    private val maxLines: Int,
    private val ellipsize: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val truncatedState: MutableState<Boolean>
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(text: String) {
        if (text.isEmpty()) SkeletonContent()
        else Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (truncatedState.value) Int.MAX_VALUE else maxLines,
            onTextLayout = remember(expandedState) { OverflowStateSetter(expandedState) }
        )
    }
}
