/*
 * Composes ErrorContent with the retry callback only when h_2.e returns true for state; otherwise
 * it emits nothing.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import l1.d_2
import app.core.h_2

@Composable
internal fun ConditionalErrorContent(
    state: d_2,
    onRetry: () -> Unit
) {
    if (!h_2.e(state)) {
        return
    }
    ErrorContent(state, onRetry)
}
