/*
 * Tracks each tap label as a TAPPED action, together with the title of the plan being upgraded to.
 */
package app.priceplan.ui

import androidx.compose.runtime.State
import app.analytics.AnalyticsAction
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

class TrackTapAction(
    private val analyticsViewModel: AnalyticsViewModel,
    private val state: State<UpgradePricePlanConfirmationViewState>
) : (String) -> Unit {
    override fun invoke(eventLabel: String) {
        val analyticsEventAction = AnalyticsAction.TAPPED

        analyticsViewModel.trackEventWithDefaults(
            eventLabel = eventLabel,
            eventAction = "$analyticsEventAction",
            pricePlans = mapOf("account.upgrade.to" to (state.value.pricePlan?.title ?: ""))
        )
    }

}
