/*
 * Keeps composable content as stored lambda values, so callers can pass the same instances into
 * composable slots; each lambda only delegates to one composable.
 */
package biometricprompt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object BiometricPromptComposables {
    val descriptionLambda: @Composable () -> Unit = {
        PromptDescriptionContent()
    }

    val noThanksLambda: @Composable RowScope.() -> Unit = {
        NoThanksButtonContent()
    }

    /**
     * Renders the same AuthScreen as screenContentLambda, but is typed for ColumnScope slots.
     */
    val genericScreenLambda: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
        AuthScreen()
    }

    val screenContentLambda: @Composable () -> Unit = {
        AuthScreen()
    }
}
