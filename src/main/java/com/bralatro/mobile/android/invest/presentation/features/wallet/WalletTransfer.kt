package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.wallet.WalletUIModel as WalletUiModel

/**
 * Returns the first [TransferOption.Convert] among the options of this [WalletUiModel], or null if there is none.
 */
fun WalletUiModel.findConvertOption(): TransferOption.Convert? {
    // Returns the first Convert in list order and ignores any later ones. findMoveOption behaves
    // the same for Move.
    return actions.firstNotNullOfOrNull { it as? TransferOption.Convert }
}

/**
 * Returns the first [TransferOption.Move] among the options of this [WalletUiModel], or null if there is none.
 */
fun WalletUiModel.findMoveOption(): TransferOption.Move? {
    return actions.firstNotNullOfOrNull { it as? TransferOption.Move }
}
