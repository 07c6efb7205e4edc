/*
 * Wraps the material TextButton in a button with a text label and an optional extra row slot after
 * it, with default style, padding and colors.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.material.TextButton as MaterialTextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme

/**
 * The parameter named shape is passed as the material button's contentPadding, and the parameter
 * named contentPadding is an optional composable row slot, not a padding value.
 */
@Composable
public fun TextButton(
    modifier: Modifier = Modifier,

    text: String,
    style: TextStyle = MaterialTheme.typography.subtitle2,
    shape: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: (@Composable RowScope.() -> Unit)? = null,

    onClick: () -> Unit,
) {
    // Inside the button's RowScope the label is centered vertically. The optional slot, when
    // non-null, is invoked after the label in the same scope, so it sits after the label in the
    // row. When it is null, the label is the only content.
    MaterialTextButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        contentPadding = shape,
        content = {
            val contentModifier = Modifier.align(Alignment.CenterVertically)

            Text(
                modifier = contentModifier,
                text = text,
                style = style,
            )

            contentPadding?.invoke(this)
        },
    )
}
