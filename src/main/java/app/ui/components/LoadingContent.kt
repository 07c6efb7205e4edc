/*
 * Shows a 64 dp AnimatedStatusIcon centred in a box that fills the available space; the status
 * defaults to in progress.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
    status: ProgressStatus = ProgressStatus.InProgress,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The caller's modifier sizes only the outer box; the icon's size and centring are fixed
        // here.
        AnimatedStatusIcon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(64.dp),
            status = status
        )
    }
}
