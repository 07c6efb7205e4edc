/*
 * Shows an exit confirmation whose visibility is state held by the caller. Each button and an
 * outside tap report false through setShowDialog, and only Exit also calls onClose.
 */
package app.ui.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

/**
 * Asks before leaving the registration flow: Exit closes it, Cancel or a tap outside keeps it.
 */
@Composable
fun CloseRegistrationDialog(
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    // When showDialog is false, nothing is composed.
    if (!showDialog) return
    // The dialog never hides itself, so the caller must update showDialog from setShowDialog. Exit
    // hides the dialog before calling onClose.
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        title = { Text(stringResource(R.string.registration_close_title)) },
        text = { Text(stringResource(R.string.registration_close_message)) },
        confirmButton = {
            TextButton(onClick = {
                setShowDialog(false)
                onClose()
            }) { Text(stringResource(R.string.exit)) }
        },
        dismissButton = {
            TextButton(onClick = { setShowDialog(false) }) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}
