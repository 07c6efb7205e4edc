/*
 * Draws the itemsLambda skeleton inside a Box that takes the caller's modifier.
 */
package transfers

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun TransfersScreenWrapper(
        modifier: Modifier = Modifier
    ) {
        Box(modifier = modifier) {
            itemsLambda()
        }
    }
