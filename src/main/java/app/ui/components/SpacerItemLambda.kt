package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import z.c_2

/**
 * Draws LoadingContent with 8dp padding added above it.
 */
val SpacerItemLambda: @Composable c_2.() -> Unit = {
    LoadingContent(modifier = Modifier.padding(top = 8.dp))
}
