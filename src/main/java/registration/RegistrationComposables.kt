/*
 * Keeps the screen's slot lambdas as single instances in an object, so every recomposition passes
 * the same lambda objects instead of new ones.
 */
package registration

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object RegistrationComposables {

    val infoLambda: @Composable () -> Unit = { InfoContentLambda() }

    val iconLambda: @Composable ColumnScope.() -> Unit = { ChecklistIconLambda() }

    // Close icon shown inside the dismiss button
    val textLambda: @Composable () -> Unit = { InfoTextLambda() }

    private val screenContentLambda: @Composable () -> Unit = { ScreenContentLambda() }
}
