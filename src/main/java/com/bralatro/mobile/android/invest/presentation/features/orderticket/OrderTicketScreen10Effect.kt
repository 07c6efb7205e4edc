/*
 * Calls show() on the held BottomSheetState, so invoke must run inside a coroutine.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.ui.components.BottomSheetState

class OrderTicketScreen10Effect(
    private val viewModel: BottomSheetState,
) {
    suspend operator fun invoke() {
        viewModel.show()
    }
}
