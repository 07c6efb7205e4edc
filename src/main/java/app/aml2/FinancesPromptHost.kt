/*
 * Wraps the finances prompt in a Surface that takes the caller's modifier, and passes the button
 * style and click callback through unchanged.
 */
package app.aml2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nortefen.model.ButtonStyle

@Composable
fun FinancesPromptHost(
    modifier: Modifier = Modifier,
    state: ButtonStyle,
    onNextClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
    ) {
        FinancesPromptContent(
            formState = state,
            onNextClick = onNextClick,
        )
    }
}
