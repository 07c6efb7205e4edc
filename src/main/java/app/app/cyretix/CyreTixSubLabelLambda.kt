/*
 * Binds a modifier and text so that IsaAllowanceText can be invoked later as a no-argument
 * composable.
 */
package app.cyretix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.cyretix.IsaAllowanceText

class CyreTixSubLabelLambda(
    private val modifier: Modifier,
    private val text: String,
) {
    @Composable
    operator fun invoke() = IsaAllowanceText(modifier, text)
}
