package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** The error composables under the name the category screen calls them by. */
object ErrorComposables {
    @Composable
    fun ErrorWithRetry(title: String, message: String, padding: PaddingValues, onRetryClick: () -> Unit) =
        ErrorWithRetry(title = title, message = message, padding = padding, onRetry = onRetryClick)
}
