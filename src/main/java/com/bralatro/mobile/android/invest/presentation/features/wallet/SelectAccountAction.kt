/*
 * Turns an activity-result launcher into a no-argument action that launches it with the price plan
 * of the given upgrade.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.activity.compose.ManagedActivityResultLauncher
import app.priceplan.PricePlan
import result.UpgradeResult
import upgrade.PricePlanUpgrade

class SelectAccountAction(
    val store: ManagedActivityResultLauncher<PricePlan, UpgradeResult>,
    val account: PricePlanUpgrade,
) : () -> Unit {
    override fun invoke() {
        store.launch(account.pricePlan)
    }
}
