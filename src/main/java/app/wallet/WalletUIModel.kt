/*
 * Immutable holder for one wallet's display values: three money amounts, the transfer options, an
 * optional warning and interest-rate text, and two flags.
 */
package app.wallet

import money.Money
import com.bralatro.mobile.android.invest.presentation.features.wallet.TransferOption

data class WalletUIModel(
    val availableToInvest: Money, val availableToWithdraw: Money, val reservedAmount: Money, val actions: List<TransferOption>, val warning: String?, val interestRate: String?, val showUpgradePrompt: Boolean, val isEnabled: Boolean,
)
