/*
 * Renders PricePlanFaq from a stored callback, handing onAction to it unchanged each time Content
 * is composed.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanFaq

class PlanActionContent(
    private val onAction: () -> Unit,
    private val changed: Int,
) {
    @Composable
    fun Content() {
        PricePlanFaq(
            onAction = onAction
        )
    }
}
