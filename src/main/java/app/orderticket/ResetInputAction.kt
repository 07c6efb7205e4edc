/*
 * Clears the view model's input by setting its flow to an empty string.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel

suspend fun OrderTicketViewModel.resetInputAction(): Unit {
    inputFlow.value = ""
}
