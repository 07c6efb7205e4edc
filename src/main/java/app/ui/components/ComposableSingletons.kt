/*
 * Holds shared composable lambdas that delegate to the slot objects in this package. Each lambda
 * is created once, when the object is initialized, and every caller reuses that same instance.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarHostState

object ComposableSingletons {
    @JvmField
    val emptyItemSlot: @Composable (TopAppBarScrollBehavior) -> Unit = { EmptyItemSlot(it) }

    /**
     * Empty composable
     */
    @JvmField
    val emptyComposable: @Composable () -> Unit = { EmptyComposable() }

    @JvmField
    val snackbarHostSlot: @Composable (SnackbarHostState) -> Unit = { SnackbarHostSlot(it) }

    @JvmField
    val emptyOverlayComposable: @Composable () -> Unit = { EmptyOverlayComposable() }
}
