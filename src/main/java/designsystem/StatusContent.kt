/*
 * Full-screen status layouts built on one private column: image, title and description on top,
 * buttons at the bottom. StatusContent takes everything as resources and adds one primary button.
 * GradientStatusContent puts the caller's own image and buttons over a gradient. AppTextButton is
 * the Material3 text button, while PrimaryButton is the app's own button imported under another
 * name.
 */
package designsystem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as PrimaryButton

/** A text-only button for secondary actions. */
@Composable
fun AppTextButton(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    onClick: () -> Unit,
) = TextButton(onClick = onClick, modifier = modifier, colors = colors) { Text(text = text) }

/** A full-screen status: image, title, description and one button. */
@Composable
fun StatusContent(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    description: @Composable ColumnScope.() -> Unit,
    @StringRes buttonTextRes: Int,
    onButtonClick: () -> Unit,
) = StatusColumn(
    modifier = modifier,
    titleRes = titleRes,
    image = { Image(painter = painterResource(imageRes), contentDescription = null) },
    description = description,
    buttons = {
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            style = ButtonStyle.PRIMARY,
            text = stringResource(buttonTextRes),
            onClick = onButtonClick
        )
    },
)

/** A full-screen status on a gradient background, with the caller's image and buttons. */
@Composable
fun GradientStatusContent(
    modifier: Modifier = Modifier,
    background: Brush,
    @StringRes titleRes: Int,
    image: @Composable ColumnScope.() -> Unit,
    buttons: @Composable ColumnScope.() -> Unit,
    description: @Composable ColumnScope.() -> Unit,
) = StatusColumn(modifier.background(background), titleRes, image, description, buttons)

/**
 * GradientStatusContent passes its arguments by position, so a change in this parameter order is
 * not caught by the compiler. The image, description and buttons all share one type and would be
 * silently swapped.
 */
@Composable
private fun StatusColumn(
    modifier: Modifier,
    @StringRes titleRes: Int,
    image: @Composable ColumnScope.() -> Unit,
    description: @Composable ColumnScope.() -> Unit,
    buttons: @Composable ColumnScope.() -> Unit,
) = Column(modifier = modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
    // weight 1f gives the upper part all height the buttons leave, which pushes the buttons to the
    // bottom. The 16dp side padding applies only here.
    Column(Modifier.weight(1f).padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image is the top item; a taller image leaves less height before the buttons start.
        image()
        // The title comes 24dp below the image, centred, in Material3 headlineSmall.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        // It follows the title with no spacing added, so the caller adds any gap it needs.
        description()
    }
    // Outside the padded column, so the buttons use the full width and bring their own padding.
    // StatusContent's button adds 16dp on every side.
    buttons()
}
