/*
 * Handles the confirm tap on the downgrade screen. It reads the current plan from the observed
 * state, logs a "tapped" analytics event named after the target plan, then passes the current and
 * target plan ids to the confirm callback.
 */
package priceplan.downgrade.confirm

import app.priceplan.PricePlan
import androidx.compose.runtime.State
import app.priceplan.name
import app.analytics.AnalyticsAction
import analytics.AnalyticsEventNames as DiscoverEventSig
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import session.PlanId

class DowngradeConfirmClickAction(
    private val state: State<DowngradeConfirmState>,
    private val analytics: AnalyticsViewModel,
    private val onConfirm: (PlanId, PlanId) -> Unit,
    private val plan: PricePlan
) : () -> Unit {
    override fun invoke() {
        // With no current plan in state, a tap does nothing: no event is sent and the callback is
        // not called.
        val from = state.value.plan ?: return
        // The event name is built from the target plan's name, and is
        // lowercased as a whole when sent.
        val eventName = "${DiscoverEventSig.DOWNGRADE_TO}_" + (plan.name ?: "")
        analytics.trackEventWithDefaults(
            eventName = eventName.lowercase(),
            eventState = AnalyticsAction.TAPPED.toString(),
            context = state.value.planTitle()
        )
        onConfirm(from.planId, plan.planId)
    }
}
