/*
 * Adapter that lets UI code send events to the view model: each call passes the event unchanged to
 * setEvent.
 */
package app.wallet

import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletEvent
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel

class WalletViewModelEventFunction(private val viewModel: WalletViewModel) : (WalletEvent) -> Unit {
    override fun invoke(event: WalletEvent) {
        val viewModel = this.viewModel
        viewModel.setEvent(event)
    }
}
