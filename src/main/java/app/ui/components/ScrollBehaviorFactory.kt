/*
 * Supplies a top app bar scroll behavior that keeps the bar pinned; it must be called inside
 * composition because it is composable.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
val ScrollBehaviorFactory: @Composable () -> TopAppBarScrollBehavior = {
    TopAppBarDefaults.pinnedScrollBehavior()
}
