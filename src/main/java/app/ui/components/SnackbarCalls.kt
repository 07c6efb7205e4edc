/*
 * Lets code pass the coroutine scope as a plain argument when showing a snackbar. Both functions
 * forward to the scope's showSnackbar extension with a short default duration.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

fun showSnackbar(
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
) = scope.showSnackbar(snackbarHost, message, duration)

/**
 * This does the same as showSnackbar; only the host parameter's name differs, so callers using
 * either named argument compile.
 */
fun showSnackbarWithDefaults(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
) = scope.showSnackbar(snackbarHostState, message, duration)
