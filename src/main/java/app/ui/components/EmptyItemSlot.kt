/*
 * Composable slot that accepts a TopAppBarScrollBehavior, ignores it and emits nothing;
 * ComposableSingletons.emptyItemSlot wraps it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

object EmptyItemSlot : @Composable (TopAppBarScrollBehavior) -> Unit {
    @Composable
    override fun invoke(bottomSheet: TopAppBarScrollBehavior) {
    }
}
