/*
 * Top-bar slot that draws a back icon button only when showNavigation is true. Tapping it calls
 * onNavigate with true, and the callback is remembered so it stays the same object until
 * onNavigate changes.
 */
package app.welnono

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class TopBarNavigationIcon(
    private val onNavigate: (Boolean) -> Unit,
    private val showNavigation: Boolean,
) {

    @Composable
    operator fun RowScope.invoke() {
        if (showNavigation) IconButton(
            onClick = remember(onNavigate) {
                TrueCallback(onNavigate)
            },
            content = WelnoNoComposables.BackIconLambda,
        )
    }
}
