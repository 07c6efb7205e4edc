/*
 * Wraps orderTicketTitle as a composable holder, passing its modifier, title text and click
 * callback through unchanged.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.orderticket.orderTicketTitle

class OrderTicketTitleWrapper(
    val modifier: Modifier,
    val title: String,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        orderTicketTitle(
            modifier = modifier,
            title = title,
            onClick = onClick
        )
    }
}
