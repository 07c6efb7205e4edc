/*
 * A text button labelled with the platform OK string; clicking it goes through CloseAction, which
 * reports false to onDismissed.
 */
package evtalia

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.dialogButtonColors

@Composable
internal fun CloseIconButton(
    onDismissed: (Boolean) -> Unit,
) {
    TextButton(
        onClick = { CloseAction(onDismissed) },
        colors = dialogButtonColors()
    ) {
        Text(text = stringResource(android.R.string.ok))
    }
}
