package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's label text with a layout modifier. */
@Composable
fun Text(modifier: Modifier, text: String) = androidx.compose.material.Text(
    text = text,
    modifier = modifier,
    color = MaterialTheme.colors.onSurface,
)
