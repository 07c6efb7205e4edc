/*
 * Returns a composable lambda that shows the given string through ShrinkingText in the theme's h6
 * style, limited to one line.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme

internal fun PercentageLabel(
  color: Color,
): @Composable (String) -> Unit = {
  ShrinkingText(
    text = it,
    color = color,
    style = MaterialTheme.typography.h6,
    maxLines = 1,
  )
}
