package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import j0.d8_2

/**
 * Binds the color now; the returned composable takes only the text.
 */
internal fun PercentageLabel(
  color: Color,
): @Composable (String) -> Unit = {
  ShrinkingText(
    text = it,
    color = color,
    style = d8_2.b.current.f,
    maxLines = 1,
  )
}
