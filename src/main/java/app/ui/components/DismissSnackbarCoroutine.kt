/*
 * Dismisses the snackbar this host is currently showing, and does nothing when none is shown.
 */
package app.ui.components

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState

fun SnackbarHostState.dismissSnackbar() {
    val currentSnackbarData = currentSnackbarData
    if (currentSnackbarData != null) {
        (currentSnackbarData as SnackbarData).dismiss()
    }
}
