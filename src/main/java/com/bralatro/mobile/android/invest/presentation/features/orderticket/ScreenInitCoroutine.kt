/*
 * Sets the ticket's bottom sheet content to the preview through an event, then shows the sheet.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.ui.components.BottomSheetState

internal suspend fun OrderTicketViewModel.screenInitCoroutine(bottomSheetController: BottomSheetState) {
    setEvent(OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.Preview))
    bottomSheetController.show()
}
