/*
 * A text button labelled with the platform OK string; clicking it closes the dialog with
 * onDismissed(false) and only then runs onAction, through DismissThenAction.
 */
package evtalia

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.dialogButtonColors

@Composable
internal fun DismissWithActionButton(
    onDismissed: (Boolean) -> Unit,
    onAction: () -> Unit,
) {
    TextButton(
        onClick = { DismissThenAction(onDismissed, onAction) },
        colors = dialogButtonColors()
    ) {
        Text(text = stringResource(android.R.string.ok))
    }
}
