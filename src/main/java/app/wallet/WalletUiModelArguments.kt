package app.wallet

import com.bralatro.mobile.android.invest.presentation.features.wallet.TransferOption
import money.Money

/** A [WalletUIModel] from the amounts and options the wallet state is built from. */
internal fun WalletUiModel(
    chargedAmount: Money,
    availableAmount: Money,
    lockedAmount: Money,
    availableOperations: List<TransferOption>,
    warning: String?,
    interestRate: String?,
    showGrey: Boolean,
    clickable: Boolean,
) = WalletUIModel(
    availableToInvest = chargedAmount,
    availableToWithdraw = availableAmount,
    reservedAmount = lockedAmount,
    actions = availableOperations,
    warning = warning,
    interestRate = interestRate,
    showUpgradePrompt = showGrey,
    isEnabled = clickable,
)
