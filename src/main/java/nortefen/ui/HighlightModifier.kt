/*
 * Wraps any modifier in an always-visible placeholder highlight: a surface-coloured fill at 10%
 * alpha with 4 dp rounded corners.
 */
package nortefen.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.placeholder

/**
 * It is a composable function object, so it can only be applied during composition, where
 * MaterialTheme can be read.
 */
object HighlightModifier : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier) = modifier
        .placeholder(
            visible = true,
            color = MaterialTheme.colorScheme.surface
                .copy(alpha = 0.1f),
            shape = RoundedCornerShape(4.dp),
        )
}
