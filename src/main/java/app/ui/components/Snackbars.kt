package app.ui.components

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dismisses the current snackbar, if any, and shows a new one
 *
 * @param snackbarHostState the host state that shows the snackbar
 * @param message the message to display
 * @param duration how long the snackbar is shown (default: short)
 * @param onSnackBarDismissed callback to call when the snackbar was dismissed
 */
fun CoroutineScope.showSnackbar(
    snackbarHostState: SnackbarHostState,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
    onSnackBarDismissed: () -> Unit = EmptyCallback,
) {
    // Runs in the receiver scope, so cancelling it drops both the display and the callback.
    launch {
        // Dismissing first lets the new message show at once instead of waiting behind the current
        // one.
        snackbarHostState.currentSnackbarData?.dismiss()
        val snackBarState = snackbarHostState.showSnackbar(message, null, duration)
        // Only a Dismissed result runs the callback. Any other outcome skips it.
        if (snackBarState == SnackbarResult.Dismissed) {
            onSnackBarDismissed()
        }
    }
}
