/*
 * Shows a dialog only while enabled; OK closes it and then runs onAction, while Cancel or a
 * dismiss request only call onDismissed(false).
 */
package evtalia

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable

@Composable
internal fun AttachmentListWrapper(
    enabled: Boolean,
    onAction: () -> Unit,
    onDismissed: (Boolean) -> Unit,
) {
    if (enabled) {
        AlertDialog(
            onDismissRequest = { DismissAction2(onDismissed) },
            confirmButton = { DismissWithActionButton(onDismissed, onAction) },
            dismissButton = { DismissIconButton(onDismissed) }
        )
    }
}
