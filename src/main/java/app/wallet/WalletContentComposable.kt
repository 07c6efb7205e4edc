/*
 * Composable wrapper that passes its modifier, state, back callback and action callback unchanged
 * to WalletContent, adding no state or layout of its own.
 */
package app.wallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletContent
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletEvent

@Composable
fun WalletContentComposable(modifier: Modifier, state: WalletViewState, onBack: () -> Unit, onAction: (WalletEvent) -> Unit) = WalletContent(modifier, state, onBack, onAction)
