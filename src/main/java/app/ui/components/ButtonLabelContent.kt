package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Label content helper to be used in a Buttons.
 *
 * @param iconRes - resource id of the label text
 */
class ButtonLabelContent(
    @StringRes private val iconRes: Int?,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The id may be null when constructed, but composing with a null id throws
        // NullPointerException.
        Text(
            text = stringResource(iconRes!!),
        )
    }
}
