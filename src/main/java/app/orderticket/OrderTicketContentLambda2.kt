/*
 * Wraps AmountInput for the order amount, sizing the text from the DecimalScale and passing each
 * edit straight to onAmountReceived.
 */
package app.orderticket

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import amount.format.DecimalScale

@Composable
private fun OrderTicketAmount(
    modifier: Modifier = Modifier,
    amountFormat: DecimalScale,
    isEnabled: Boolean,
    amount: String,
    isAmountFetching: Boolean,
    isAmountError: Boolean,
    onAmountReceived: (String) -> Unit,
) {
    AmountInput(
        title = {
            if (isAmountFetching) {
                // Shown only while the amount is being fetched, otherwise the title slot stays
                // empty. The negative offset shifts the spinner left by its own width.
                LoadingSpinner(
                    modifier = Modifier
                        .offset(x = -loadingSpinnerSize)
                        .fillMaxHeight(),
                    size = loadingSpinnerSize,
                    color = theme.colors.primary,
                )
            }
        },
        value = amount,
        modifier = modifier,
        enabled = isEnabled,
        fontSize = amountFormat.amountPrimarySize(),
        isError = isAmountError,
        onValueChanged = onAmountReceived
    )
}
