/*
 * Holds three empty composable slot lambdas, one with a BoxScope receiver, for slots that render
 * nothing.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

object SheetSingletons {
    val ContentSlotLambda: @Composable BoxScope.() -> Unit = {}
    val ActionSlotLambda: @Composable () -> Unit = {}
    val TrailingSlotLambda: @Composable () -> Unit = {}
}
