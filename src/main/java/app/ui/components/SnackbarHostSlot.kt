package app.ui.components

import androidx.compose.runtime.Composable
import j0.k5_2
import j0.n5_2

/**
 * Stateless. The caller owns the host state and this only forwards it.
 */
object SnackbarHostSlot : @Composable (n5_2) -> Unit {
    @Composable
    override fun invoke(snackbarHostState: n5_2) {
        k5_2.b(snackbarHostState)
    }
}
