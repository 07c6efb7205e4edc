package app.goals.ui

import androidx.compose.material3.Icon
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable

/**
 * Draws the outlined Material Info icon. Its content description is null, so accessibility
 * services treat it as decorative.
 */
@Composable
private fun PreviewContentLambda() = Icon(
    imageVector = androidx.compose.material.icons.Icons.Outlined.Info,
    contentDescription = null
)
