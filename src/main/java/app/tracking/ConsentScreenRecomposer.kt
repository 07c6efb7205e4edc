/*
 * Hands title, message and both callbacks to PolicyPrompt in that order and adds no state or
 * layout of its own.
 */
package app.tracking

import androidx.compose.runtime.Composable

@Composable
fun ConsentScreenRecomposer(
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onAction: (ConsentResult) -> Unit
) {
    PolicyPrompt(
        title,
        message,
        onDismiss,
        onAction
    )
}
