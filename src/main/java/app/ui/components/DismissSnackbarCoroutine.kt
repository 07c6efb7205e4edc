package app.ui.components

import j0.e5_2
import j0.n5_2

/**
 * No-op when no snackbar is showing; otherwise dismisses the current one.
 */
fun n5_2.dismissSnackbar() {
    val currentSnackbarData = b.value
    if (currentSnackbarData != null) {
        (currentSnackbarData as e5_2).dismiss()
    }
}
