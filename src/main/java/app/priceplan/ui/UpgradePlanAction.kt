/*
 * Callback that sends UpgradePricePlan to the view model; the error view uses it as its retry
 * action.
 */
package app.priceplan.ui

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel

class UpgradePlanAction(private val viewModel: UpgradePricePlanConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(ConfirmationEvent.UpgradePricePlan)
    }
}
