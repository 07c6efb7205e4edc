/*
 * An 8dp round dot whose colour follows a boolean.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A status dot: green when [status] holds, amber when not. */
@Composable
fun StatusIndicator(modifier: Modifier = Modifier, status: Boolean) {
    // The colours are fixed values, not theme colours, so they are the same in every theme.
    Box(modifier = modifier.size(8.dp).background(if (status) Color(0xFF2E7D32) else Color(0xFFF9A825), CircleShape))
}
