package app.ui.components

import androidx.compose.runtime.Composable
import y.l_2

/**
 * Each slot is an empty lambda, so using it draws nothing.
 */
object SheetSingletons {
    val ContentSlotLambda: @Composable l_2.() -> Unit = {}
    val ActionSlotLambda: @Composable () -> Unit = {}
    val TrailingSlotLambda: @Composable () -> Unit = {}
}
