package app.ui.components

import j0.f5_2
import j0.n5_2
import j0.y5_2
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
    snackbarHostState: n5_2,
    message: String,
    duration: f5_2 = f5_2.Short,
    onSnackBarDismissed: () -> Unit = EmptyCallback,
) {
    // Runs in the receiver scope, so cancelling it drops both the display and the callback.
    launch {
        // Dismissing first lets the new message show at once instead of waiting behind the current
        // one.
        snackbarHostState.b.value?.dismiss()
        val snackBarState = snackbarHostState.a(message, null, duration)
        // Only a Dismissed result runs the callback. Any other outcome skips it.
        if (snackBarState == y5_2.Dismissed) {
            onSnackBarDismissed()
        }
    }
}
