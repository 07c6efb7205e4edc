/*
 * Suspends until the given bottom sheet state's hide call returns.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.ui.components.BottomSheetState

internal suspend fun hideSheetOnDismiss(sheetState: BottomSheetState) {
    sheetState.hide()
}
