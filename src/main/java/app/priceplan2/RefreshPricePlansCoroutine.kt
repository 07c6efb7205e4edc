/*
 * Asks the view model's price plan repository to refresh its cached plans, suspending until that
 * call returns.
 */
package app.priceplan2

import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel

internal class RefreshPricePlansCoroutine(private val model: PricePlansViewModel) {
    suspend fun refreshPricePlans() {
        model.pricePlanRepository.refreshPricePlansCache()
    }
}
