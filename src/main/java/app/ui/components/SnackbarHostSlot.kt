/*
 * Composable slot that shows snackbars from the given host state through SnackbarHost;
 * ComposableSingletons.snackbarHostSlot wraps it.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState

object SnackbarHostSlot : @Composable (SnackbarHostState) -> Unit {
    @Composable
    override fun invoke(snackbarHostState: SnackbarHostState) {
        SnackbarHost(snackbarHostState)
    }
}
