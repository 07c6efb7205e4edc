/*
 * Composable no-op overlay slot that emits nothing when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object EmptyOverlayComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
