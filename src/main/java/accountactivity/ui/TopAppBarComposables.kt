/*
 * Holds the top bar's filter icon, which has no content description, and an empty placeholder
 * composable that draws nothing when invoked.
 */
package accountactivity.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.runtime.Composable

@Suppress("ktlint")
object TopAppBarComposables {
    val filterIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.FilterAlt,
            contentDescription = null
        )
    }
    val placeholderComposable: @Composable () -> Unit = {}
}
