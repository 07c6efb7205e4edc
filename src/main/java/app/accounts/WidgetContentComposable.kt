/*
 * Shows a tiles placeholder while loading; otherwise it shows the state's tiles row, wired to both
 * action callbacks.
 */
package app.accounts

import androidx.compose.runtime.Composable

@Composable
private fun WidgetContentComposable(
    isLoading: Boolean,
    state: HomeViewState,
    onFirstAction: (String) -> Unit,
    onSecondAction: (String) -> Unit
) {
    if (isLoading) {
        TilesPlaceholder()
    } else {
        HomeTilesRow(state.tiles, onFirstAction, onSecondAction)
    }
}
