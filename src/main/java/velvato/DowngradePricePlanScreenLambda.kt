/*
 * Wraps the downgrade screen's data and event callback so the feedback section renders as a plain
 * call: invoking it composes FeedbackSection with the new plan, the old plan's name and the
 * reasons.
 */
package velvato

import androidx.compose.runtime.Composable
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradeEvent
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.FeedbackSection

class DowngradePricePlanScreenLambda(
    private val newPricePlan: PricePlan,
    private val oldPricePlanName: String,
    private val downgradeReasons: List<DowngradeReason>,
    private val onEvent: (DowngradeEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        FeedbackSection(
            plan = newPricePlan,
            name = oldPricePlanName,
            list = downgradeReasons,
            onEvent = onEvent,
        )
    }
}
