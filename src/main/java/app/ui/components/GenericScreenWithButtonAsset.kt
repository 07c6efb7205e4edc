/*
 * Adapts the generic one-button screen to a different set of parameter names and adds a modifier,
 * which the wrapped overload does not accept.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The generic screen with one button, laid out within the modifier's bounds. */
@Composable
fun GenericScreenWithButton(
    @DrawableRes assetId: Int,
    @StringRes title: Int,
    @StringRes primaryButtonMessage: Int,
    onPrimaryButtonClicked: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = Box(modifier) {
    // Each argument is renamed one to one: the asset becomes the icon, content becomes the
    // description, and the primary button text and handler become the button's. The surrounding
    // Box carries the caller's modifier, which the inner call cannot take.
    GenericScreenWithButton(
        iconRes = assetId,
        titleRes = title,
        description = content,
        buttonTextRes = primaryButtonMessage,
        buttonAction = onPrimaryButtonClicked,
    )
}
