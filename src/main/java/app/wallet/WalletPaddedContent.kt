/*
 * Body of the wallet screen: shows a loading indicator while the state is loading, and otherwise
 * shows the wallet content filling the space inside the given paddings, with user actions sent to
 * the view model as events.
 */
package app.wallet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletContent
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel

@Composable
fun WalletPaddedContent(onBack: () -> Unit, viewModel: WalletViewModel, state: State<WalletViewState>, paddings: PaddingValues) {
    // Reading state.value here recomposes this function on each state change, so it switches
    // branches as soon as isLoading changes.
    if (state.value.isLoading) {
        LoadingContent()
    } else {
        val modifier = Modifier.fillMaxSize().padding(paddings)
        WalletContent(modifier, state.value, onBack, WalletViewModelEventFunction(viewModel))
    }
}
