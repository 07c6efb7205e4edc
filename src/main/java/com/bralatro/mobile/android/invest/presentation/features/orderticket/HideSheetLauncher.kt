/*
 * Lets a plain no-argument callback hide a bottom sheet: each call launches a coroutine in the
 * given scope that suspends in hideSheetOnDismiss.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideSheetOnDismiss(sheetState)
        }
    }
}
