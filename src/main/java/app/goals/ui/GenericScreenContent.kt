/*
 * Places the remote image from imageUrl inside a GenericScreenIcon that uses the theme's
 * iconBackground colour from the Material colour scheme.
 */
package app.goals.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.components.GenericScreenIcon
import theme.iconBackground

@Composable
internal fun GenericScreenContent(
    imageUrl: String
): Unit = GenericScreenIcon(
    backgroundColor = MaterialTheme.colorScheme.iconBackground
) {
    IconContent(imageUrl = imageUrl)
}
