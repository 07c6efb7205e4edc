package app.accounts

import androidx.compose.runtime.State

/**
 * Forwards the state's pending action, if there is one.
 */
private fun pendingActionHandler(
    state: State<HomeViewState>,
    onAction: (String) -> Unit,
): () -> Unit = {
    state.value.pendingAction?.let { onAction(it) }
}
