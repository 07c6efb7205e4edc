/*
 * Suspending callback that ignores its string argument and updates the view model's state through
 * LoadingStateReducer, which marks the screen as loading.
 */
package app.wallet

import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel

class WalletObserveCoroutine(private val viewModel: WalletViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        val viewModel = this.viewModel
        viewModel.setState(LoadingStateReducer)
    }
}
