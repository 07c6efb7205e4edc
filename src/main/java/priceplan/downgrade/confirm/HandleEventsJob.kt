/*
 * Each run emits one Unit on eligibilityChecks, which ObservePricePlanJob collects to query
 * eligibility again for the current plan.
 */
package priceplan.downgrade.confirm

import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel

internal class HandleEventsJob(
    private val viewModel: DowngradePricePlanConfirmationViewModel,
) {

    suspend fun run() {
        viewModel.eligibilityChecks.emit(Unit)
    }
}
