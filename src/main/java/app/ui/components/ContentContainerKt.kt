/*
 * Puts content in a Card and centers it inside a Box padded 16dp horizontally and 32dp vertically;
 * the caller's modifier goes to the Card, outside that padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContentContainer(modifier: Modifier, content: @Composable () -> Unit) {
    Card(modifier) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) { content() }
    }
}
