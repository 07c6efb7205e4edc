/*
 * Composable no-op content that emits no UI when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object EmptyComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
