/*
 * Shows active only when fraction is above 0.05, so a fraction of exactly 0.05 still shows
 * inactiveContent.
 */
package app.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun ConditionalContent(
    fraction: Float,
    active: @Composable () -> Unit,
    inactiveContent: @Composable () -> Unit
) {
    if (fraction > 0.05f) {
        active()
    } else {
        inactiveContent()
    }
}
