package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle

/** A full screen with an icon, a title, a text and two buttons, the primary one first. */
@Composable
fun GenericScreenWithButtons(
    @DrawableRes vectorBadgeRes: Int,
    @StringRes titleRes: Int,
    @StringRes contentRes: Int,
    @StringRes primaryButtonTitleRes: Int,
    primaryButtonClickHandler: () -> Unit,
    @StringRes secondaryButtonTitleRes: Int,
    secondaryButtonClickHandler: () -> Unit,
) = GenericScreen(
    titleRes = titleRes,
    description = {
        Text(
            text = stringResource(contentRes),
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
        )
    },
    primaryAction = {
        TextButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            style = ButtonStyle.PRIMARY,
            text = stringResource(primaryButtonTitleRes),
            onClick = primaryButtonClickHandler,
        )
    },
    secondaryAction = {
        TextButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            style = ButtonStyle.GHOST,
            text = stringResource(secondaryButtonTitleRes),
            onClick = secondaryButtonClickHandler,
        )
    },
    screenIcon = { ScreenIcon(modifier = Modifier.fillMaxWidth(), iconRes = vectorBadgeRes) },
)
