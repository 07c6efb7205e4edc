/*
 * Gives lazy-list items a placeholder block 96 by 32 dp, clipped to the theme's small shape with
 * fully rounded corners.
 */
package accountdetails2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.skeleton.FillerLayout

private object AccountDetailsComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        FillerLayout.fillBackground(
            Modifier
                .size(width = 96.dp, height = 32.dp)
                .clip(MaterialTheme.shapes.small.copy(CornerSize(50)))
        )
    }
}
