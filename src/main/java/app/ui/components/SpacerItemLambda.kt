/*
 * Defines a shared lazy-list item slot that shows LoadingContent with 8 dp of top padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingContent(modifier = Modifier.padding(top = 8.dp))
}
