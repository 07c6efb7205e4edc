/*
 * Builds the error screen on GenericScreen, passing in order a background colour, 12dp vertical
 * padding and the title, then three slots: body text, a branded action button, and a remote icon.
 */
package app.goals.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.GenericScreen
import theme.screenBackground

@Composable
internal fun ErrorScreenContent(
    title: String,
    message: String,
    ctaLabel: String,
    onCtaClick: () -> Unit,
    imageUrl: String
): Unit = GenericScreen(
    MaterialTheme.colorScheme.screenBackground,
    PaddingValues(vertical = 12.dp),
    title,
    {
        // The message, not the title, goes into this slot, so it takes TitleText's centred
        // styling.
        TitleText(
            text = message
        )
    },
    {
        BrandedButtonContent(
            label = ctaLabel,
            onClick = onCtaClick
        )
    }
) {
    // The trailing lambda fills GenericScreen's last slot with the icon loaded from imageUrl.
    GenericScreenContent(
        imageUrl = imageUrl
    )
}
