/*
 * Draws the app's buttons in five looks. Button is the entry point: it wraps the caller's content
 * so Material 3 text picks up the colours too, then picks one private builder by style. Each
 * builder passes the shared pill shape, the colour set from buttonColors and a flat elevation to a
 * Material 2 button. buttonColors is the single place that maps a style to its enabled and
 * disabled colours. TextButton is a shortcut that calls Button with one centred label.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import theme.tertiaryContent

// Pill shape: corners rounded at 50 percent.
val ButtonShape: RoundedCornerShape = RoundedCornerShape(50)

/**
 * Only modifier, enabled, shape, padding and the click handler reach the builders. Colours and
 * elevation come from the style alone, so callers cannot override them here. Inside the wrapper,
 * content still means the caller's parameter, because the new local is not in scope within its own
 * initializer. The wrapper runs only when the Material button calls it, which is after that button
 * has set LocalContentColor and LocalContentAlpha for its enabled state.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    shape: Shape = ButtonShape,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Material 2 hands the style's content colour to its own LocalContentColor only: hand it to Material 3's too,
    // so that a Material 3 Text in the content reads in the style's colours, enabled or not.
    val content: @Composable () -> Unit = {
        CompositionLocalProvider(
            androidx.compose.material3.LocalContentColor provides LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            content = content
        )
    }
    // Each arm hands the wrapped content on unchanged. A style therefore decides only which
    // builder runs, and through it which colours and which button kind (filled or outlined) are
    // used.
    when (style) {
        ButtonStyle.PRIMARY -> {
            PrimaryButton(modifier, enabled, shape, contentPadding, onClick, content)
        }
        ButtonStyle.TERTIARY -> {
            TertiaryButton(modifier, enabled, shape, contentPadding, onClick, content)
        }
        ButtonStyle.BRANDED -> {
            BrandedButton(modifier, enabled, shape, contentPadding, onClick, content)
        }
        ButtonStyle.GHOST -> {
            GhostButton(modifier, enabled, shape, contentPadding, onClick, content)
        }
        ButtonStyle.CARD -> {
            CardButton(modifier, enabled, shape, contentPadding, onClick, content)
        }
        else -> {
        }
    }
}

/**
 * Uses the default shape and padding. Style and enabled work as they do in Button.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier,
        style = style,
        enabled = enabled,
        onClick = onClick
    ) {
        // Filling the width lets TextAlign.Center centre the label across the button's whole
        // content area, not just across the text's own width. The text takes its colour from the
        // button's content colour.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
        )
    }
}

/**
 * PrimaryButton, TertiaryButton, CardButton and BrandedButton differ only in the style passed to
 * buttonColors. Writing the content as { content() } fits the plain composable to the RowScope
 * lambda that Material expects.
 */
@Composable
private fun PrimaryButton(
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        elevation = buttonElevation(),
        enabled = enabled,
        colors = buttonColors(ButtonStyle.PRIMARY),
        contentPadding = contentPadding,
        content = { content() }
    )
}

@Composable
private fun TertiaryButton(
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        elevation = buttonElevation(),
        enabled = enabled,
        colors = buttonColors(ButtonStyle.TERTIARY),
        contentPadding = contentPadding,
        content = { content() }
    )
}

@Composable
private fun GhostButton(
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // This colour serves only the border. Disabling fades the outline with the same alpha that
    // buttonColors applies to the GHOST text.
    val contentColor = if (enabled) {
        MaterialTheme.colors.let { it.secondary }
    } else {
        MaterialTheme.colors.let {
            it.secondary.copy(alpha = ContentAlpha.disabled)
        }
    }

    // The only outlined builder: GHOST draws a 1 dp border instead of a filled background.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = BorderStroke(1.dp, contentColor),
        elevation = buttonElevation(),
        enabled = enabled,
        colors = buttonColors(ButtonStyle.GHOST),
        contentPadding = contentPadding,
        content = { content() }
    )
}

/**
 * Reads MaterialTheme.colors when called, so a change of theme changes every style. Each filled
 * style fades its disabled background and content by ContentAlpha.disabled. TERTIARY keeps a white
 * background whatever the theme, and its disabled text uses secondary rather than tertiaryContent.
 * The when has no else, so every value of ButtonStyle must have an arm here.
 */
@Composable
private fun buttonColors(style: ButtonStyle): ButtonColors {
    return when(style) {
        ButtonStyle.PRIMARY -> {
            with(MaterialTheme.colors) {
                ButtonDefaults.buttonColors(
                    backgroundColor = primary,
                    contentColor = onPrimary,
                    disabledBackgroundColor = primary.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = onPrimary.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
        ButtonStyle.TERTIARY -> {
            with(MaterialTheme.colors) {
                ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = tertiaryContent,
                    disabledBackgroundColor = Color.White.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = secondary.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
        ButtonStyle.BRANDED -> {
            with(MaterialTheme.colors) {
                ButtonDefaults.buttonColors(
                    backgroundColor = secondary,
                    contentColor = Color.White,
                    disabledBackgroundColor = secondary.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = Color.White.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
        // Outlined colours are set only for the enabled background and for content. The disabled
        // background is left to the library default.
        ButtonStyle.GHOST -> {
            with(MaterialTheme.colors) {
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = background,
                    contentColor = secondary,
                    disabledContentColor = secondary.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
        ButtonStyle.CARD -> {
            with(MaterialTheme.colors) {
                ButtonDefaults.buttonColors(
                    backgroundColor = surface,
                    contentColor = onBackground,
                    disabledBackgroundColor = surface.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = onBackground.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
    }
}

@Composable
private fun CardButton(
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        elevation = buttonElevation(),
        enabled = enabled,
        colors = buttonColors(ButtonStyle.CARD),
        contentPadding = contentPadding,
        content = { content() }
    )
}

@Composable
private fun BrandedButton(
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        elevation = buttonElevation(),
        enabled = enabled,
        colors = buttonColors(ButtonStyle.BRANDED),
        contentPadding = contentPadding,
        content = { content() }
    )
}

/**
 * Every state is 0 dp, so no style draws a shadow or rises when pressed, hovered or focused.
 */
@Composable
private fun buttonElevation(): ButtonElevation {
    return ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp,
        disabledElevation = 0.dp
    )
}
