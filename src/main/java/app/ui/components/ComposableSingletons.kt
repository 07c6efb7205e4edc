package app.ui.components

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable
import j0.n5_2

/**
 * Single shared instances of default slot lambdas, so every use refers to the same object.
 */
object ComposableSingletons {
    @JvmField
    val emptyItemSlot: @Composable (ha_2) -> Unit = EmptyItemSlot

    /**
     * Empty composable
     */
    @JvmField
    val emptyComposable: @Composable () -> Unit = EmptyComposable

    /**
     * The default host slot only passes the caller's state through.
     */
    @JvmField
    val snackbarHostSlot: @Composable (n5_2) -> Unit = SnackbarHostSlot

    @JvmField
    val emptyOverlayComposable: @Composable () -> Unit = EmptyOverlayComposable
}
