/*
 * Same capture pattern for DisplayText: the stored modifier and text are passed through on every
 * invocation.
 */
package app.cyretix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.cyretix.DisplayText

class CyreTixTextLambda(
    private val modifier: Modifier,
    private val text: String,
) {
    @Composable
    operator fun invoke() = DisplayText(modifier, text)
}
