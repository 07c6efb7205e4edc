/*
 * Shows a centered message with an optional icon above it inside a ContentContainer, then leaves a
 * gap after the container. The string and drawable are resource IDs resolved during composition,
 * and the icon is drawn only when iconRes is not null.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import theme.iconTint

@Composable
fun BadgedText(
    @StringRes
    textRes: Int,
    @DrawableRes
    iconRes: Int? = null,
) {
    // The 16dp horizontal padding is applied outside the container, so it insets the whole
    // container from its parent.
    ContentContainer(
        modifier = Modifier.padding(PaddingValues(horizontal = 16.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Filling the width here lets CenterHorizontally put the icon at the middle of the
            // container rather than at its start.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                iconRes?.let {
                    // A null contentDescription keeps the icon out of accessibility announcements,
                    // leaving the text to be read.
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 8.dp),
                        tint = iconTint(MaterialTheme.colors)
                    )
                }
                Text(
                    text = stringResource(textRes),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
    // Padding on an unsized Spacer gives it 8dp on each side, so it adds 16dp of space after the
    // container in the enclosing layout.
    Spacer(modifier = Modifier.padding(8.dp))
}
