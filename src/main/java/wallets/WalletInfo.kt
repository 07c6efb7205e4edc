package wallets

import app.wallet.BottomSheetContent
import app.wallet.WalletViewState

/** The topics the wallet's information sheet explains. */
enum class WalletInfoType { MOVE_CASH, CONVERT, INTEREST_RATE, BALANCE }

/** What the wallet's information sheet shows: its topic, and whether euro wallets are on. */
data class WalletInfo(val type: WalletInfoType, val isEurWalletEnabled: Boolean)

/** The information sheet for the state's bottom sheet content. */
val WalletViewState.walletInfo: WalletInfo
    get() = WalletInfo(
        type = when (bottomSheetContent) {
            BottomSheetContent.MOVE_CASH_DISABLED -> WalletInfoType.MOVE_CASH
            BottomSheetContent.CONVERT_CASH_DISABLED -> WalletInfoType.CONVERT
            BottomSheetContent.INTEREST_RATE_INFO -> WalletInfoType.INTEREST_RATE
            BottomSheetContent.BALANCE_INFO -> WalletInfoType.BALANCE
        },
        isEurWalletEnabled = isEuroWalletEnabled,
    )
