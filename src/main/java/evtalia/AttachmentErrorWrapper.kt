/*
 * Shows an alert with a message built from errorCount only while isError is true; dismissing it
 * and pressing OK both call onDismissed(false).
 */
package evtalia

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable

@Composable
internal fun AttachmentErrorWrapper(
    errorCount: Int,
    isError: Boolean,
    onDismissed: (Boolean) -> Unit,
) {
    if (isError) {
        AlertDialog(
            onDismissRequest = { ClearSelectionAction(onDismissed) },
            confirmButton = { CloseIconButton(onDismissed) },
            text = { MaxAttachmentsText(errorCount) }
        )
    }
}
