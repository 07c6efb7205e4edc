package app.ui.components

import androidx.compose.runtime.Composable

@Composable
fun StatusIconContent(
    state: StatusIconState,
    onDismiss: () -> Unit,
) {
    // When shouldShow is false, nothing is drawn and onDismiss cannot be triggered.
    if (shouldShow(state)) {
        BackNavigationButton(state, onDismiss)
    }
}
