/*
 * Holds the arguments for a price-plan button and renders PricePlanButton with them when Content
 * is composed; modifier, text, style and onClick pass through unchanged, with nothing added.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanButton

class PlanButtonContent(
    private val modifier: Modifier,
    private val text: String,
    private val style: ButtonStyle,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changed2: Int,
) {
    @Composable
    fun Content() {
        PricePlanButton(
            modifier = modifier,
            text = text,
            style = style,
            onClick = onClick
        )
    }
}
