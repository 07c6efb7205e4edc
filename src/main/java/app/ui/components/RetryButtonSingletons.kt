/*
 * Exposes the retry label composable through one object field that refers to the same lambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object RetryButtonSingletons {
    val RetryButtonContent: @Composable RowScope.() -> Unit = RetryButtonLambda
}
