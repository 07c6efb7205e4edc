/*
 * Holds a composable lambda that renders ButtonLambda, for passing as a slot.
 */
package registration

import androidx.compose.runtime.Composable

internal object ButtonComposables {
    val buttonLambda: @Composable () -> Unit = { ButtonLambda() }
}
