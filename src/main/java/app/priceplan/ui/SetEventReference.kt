/*
 * Forwards each ConfirmationEvent unchanged to the view model; the screen passes it to the content
 * as its onEvent handler.
 */
package app.priceplan.ui

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel

class SetEventReference(private val viewModel: UpgradePricePlanConfirmationViewModel) : (ConfirmationEvent) -> Unit {
    override fun invoke(event: ConfirmationEvent) {
        viewModel.setEvent(event)
    }

}
