/*
 * Holds one reusable composable that draws a Material3 bottom-sheet drag handle. The file-wide
 * opt-in covers the experimental Material3 API that BottomSheetDefaults belongs to.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme

object PreviewContent {

    /**
     * Shared composable content drawn in the theme color at 40% alpha.
     */
    val contentLambda: @Composable () -> Unit = {
        val color = MaterialTheme.colors.onBackground.copy(alpha = 0.4f)
        BottomSheetDefaults.DragHandle(
          color = color,
        )
    }
}
