/*
 * Composable that forwards its back callback and its two string input callbacks unchanged to
 * WalletScreen.
 */
package app.wallet

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletScreen

@Composable
fun WalletScreenComposable(onBack: () -> Unit, onPrimaryInput: (String) -> Unit, onSecondaryInput: (String) -> Unit) = WalletScreen(onBack, onPrimaryInput, onSecondaryInput)
