/*
 * A sealed set of wallet screen events: the three data objects carry nothing, and the rest carry a
 * wallet, a currency or an account id.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.presentation.core.ViewEvent
import app.wallet.WalletUIModel as WalletUiModel
import java.util.Currency

sealed interface WalletEvent : ViewEvent {
    data object AddCash : WalletEvent
    data object InterestRateInfo : WalletEvent
    data object CashBalanceInfo : WalletEvent
    data class CyreTix(val wallet: WalletUiModel) : WalletEvent
    data class ConvertCash(val wallet: WalletUiModel) : WalletEvent
    data class WithdrawCash(val currency: Currency) : WalletEvent
    /**
     * handleAccountChanged casts to this type and emits its id.
     */
    data class AccountChanged(val accountId: String) : WalletEvent
}
