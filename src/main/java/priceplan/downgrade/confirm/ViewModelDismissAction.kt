/*
 * Dismiss action that, when invoked, sends DiscoverState as an event to the downgrade confirmation
 * view model.
 */
package priceplan.downgrade.confirm

import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel

class ViewModelDismissAction(private val viewModel: DowngradePricePlanConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(DiscoverState)
    }
}
