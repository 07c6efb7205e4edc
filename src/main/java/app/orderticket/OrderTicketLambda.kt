/*
 * Captures seven order ticket parameters at construction and passes them positionally, in
 * declaration order, to OrderTicketContent when invoked as a composable, so reordering the fields
 * changes which argument each value fills.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketContent
import kotlin.Unit

class OrderTicketLambda(
    private val isLive: Boolean,
    private val titleRes: Int,
    private val subtitleRes: Int,
    private val contentFlags: Int,
    private val isSubmitting: Boolean,
    private val isClosable: Boolean,
    private val onClose: () -> Unit
) {

    @Composable
    operator fun invoke() {
        OrderTicketContent(
            isLive,
            titleRes,
            subtitleRes,
            contentFlags,
            isSubmitting,
            isClosable,
            onClose,
        )
    }
}
