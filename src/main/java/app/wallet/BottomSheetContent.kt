package app.wallet

/** Which explanation the wallet screen's bottom sheet shows. */
enum class BottomSheetContent {
    CONVERT_CASH_DISABLED,
    MOVE_CASH_DISABLED,
    BALANCE_INFO,
    INTEREST_RATE_INFO
}
