/*
 * Shows an error message in a full-screen dialog with a retry button and a close icon in the
 * top-end corner. Taps outside the dialog are ignored, but other dismiss requests such as back go
 * to dismiss, the same callback the close icon uses. Retrying is left to the caller through
 * tryAgain.
 */
package app.goals.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.GenericScreenWithButton
import com.bralatro.mobile.android.invest.R

@Composable
fun ShowErrorMessage(
    message: String,
    tryAgain: () -> Unit,
    dismiss: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the content span the full width instead of the platform
    // dialog width.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        // The Box paints the theme background behind the dialog content and stacks the close
        // button over the screen.
        Box(
            modifier = Modifier.background(MaterialTheme.colors.background),
        ) {
            GenericScreenWithButton(
                assetId = R.drawable.ic_error_ice_cream,
                title = R.string.error_generic_title,
                primaryButtonMessage = R.string.try_again,
                onPrimaryButtonClicked = tryAgain,
                content = {
                    ErrorTextContent(
                        message = message,
                    )
                },
                modifier = Modifier.padding(
                    top = 8.dp,
                ),
            )

            // Declared after the screen, so it is drawn on top of it.
            IconButton(
                onClick = dismiss,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
