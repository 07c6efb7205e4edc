/*
 * Renders full-width, centred bodyLarge text using the textColor that the colour scheme supplies.
 */
package app.goals.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.textColor

/**
 * textColor() is a call rather than a stored colour, so the value is worked out each time this
 * recomposes. The 12dp horizontal and 16dp vertical padding sit inside the full width.
 */
@Composable
internal fun TitleText(text: String): Unit = Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 16.dp),
    color = MaterialTheme.colorScheme.textColor(),
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodyLarge
)
