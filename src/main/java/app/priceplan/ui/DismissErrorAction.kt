/*
 * Callback that sends DismissError to the view model each time it is invoked; the screen passes it
 * to the error view as the dismiss action.
 */
package app.priceplan.ui

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel

class DismissErrorAction(private val viewModel: UpgradePricePlanConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(ConfirmationEvent.DismissError)
    }
}
