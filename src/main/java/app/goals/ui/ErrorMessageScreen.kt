/*
 * Shows an error as a full-screen dialog inside the app theme and delegates the layout to
 * ErrorScreenContent.
 */
package app.goals.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppTheme

@Composable
fun ErrorMessage(
    title: String,
    message: String,
    imageUrl: String,
    ctaTitle: String,
    openAccountDetails: () -> Unit
) {
    AppTheme(false) {
        // Dismissing the dialog runs the same callback as the call-to-action. Turning off
        // usePlatformDefaultWidth lets the content take the full window width instead of the
        // platform's narrower dialog width.
        Dialog(
            onDismissRequest = openAccountDetails,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            ErrorScreenContent(
                title = title,
                message = message,
                ctaLabel = ctaTitle,
                onCtaClick = openAccountDetails,
                imageUrl = imageUrl
            )
        }
    }
}
