/*
 * Composable holder that renders InfoRow from the stored message, styled text and visibility flag.
 */
package app.plans

import androidx.compose.ui.text.AnnotatedString as b_2
import androidx.compose.runtime.Composable

class ErrorTextLambda(
    private val message: String,
    private val styledText: b_2,
    private val isVisible: Boolean,
    private val flags: Int,
    private val defaults: Int
) {
    @Composable
    operator fun invoke() {

        InfoRow(message,
            styledText,
            isVisible)
    }

}
